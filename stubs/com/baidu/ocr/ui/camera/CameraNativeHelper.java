// Stand-in for the OCR SDK's native camera models (stubs/), which no registry serves. The models
// need a licence that can't be had here: init always reports an authorisation failure.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {
    public static final int NATIVE_AUTH_FAIL = 11;

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        callback.onError(NATIVE_AUTH_FAIL, new SecurityException("native models: licence refused"));
    }

    /** Nothing was loaded, so there is nothing to free. */
    public static void release() {
    }
}
