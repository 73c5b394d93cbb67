package com.velnelia.aip.fl.exception;

/** An error of the face cloud (its error_code and error_msg), or of reaching it. */
public class FaceError extends Exception {
    /**
     * ERROR_NETWORK, ERROR_SIGN_IN, or the cloud's error_code as given.
     */
    private final int errorCode;

    public FaceError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
