// Stand-in for the OCR SDK (stubs/), which no registry serves: the recognition cloud's answer.
package com.baidu.ocr.sdk.model;

import org.json.JSONObject;

public class OcrResponseResult {
    protected final JSONObject json;

    public OcrResponseResult(JSONObject json) {
        this.json = json;
    }

    public String getJsonRes() {
        return json.toString();
    }
}
