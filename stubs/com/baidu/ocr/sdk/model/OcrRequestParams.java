// Stand-in for the OCR SDK (stubs/), which no registry serves: a recognition request on a picture.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }
}
