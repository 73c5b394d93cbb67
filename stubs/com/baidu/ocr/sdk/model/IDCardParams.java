// Stand-in for the OCR SDK (stubs/), which no registry serves.
package com.baidu.ocr.sdk.model;

public class IDCardParams extends OcrRequestParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private String idCardSide;

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    /** Direction, quality and risk are the cloud's options; this stand-in reads no pixels. */
    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int imageQuality) {
    }

    public void setDetectRisk(boolean detectRisk) {
    }
}
