// Stand-in for the OCR SDK (stubs/), which no registry serves: an ID card answer, read from its words_result.
package com.baidu.ocr.sdk.model;

import org.json.JSONObject;

public class IDCardResult extends OcrResponseResult {
    private final String idCardSide;

    public IDCardResult(JSONObject json, String idCardSide) {
        super(json);
        this.idCardSide = idCardSide;
    }

    /** The words under a printed label, or null when the card does not show it. */
    private String words(String label) {
        JSONObject word = json.optJSONObject("words_result").optJSONObject(label);
        return word == null ? null : word.optString("words");
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public String getRiskType() {
        return json.optString("risk_type");
    }

    public String getImageStatus() {
        return json.optString("image_status");
    }

    public String getName() {
        return words("姓名");
    }

    public String getGender() {
        return words("性别");
    }

    public String getEthnic() {
        return words("民族");
    }

    public String getBirthday() {
        return words("出生");
    }

    public String getAddress() {
        return words("住址");
    }

    public String getIdNumber() {
        return words("公民身份号码");
    }

    public String getIssueAuthority() {
        return words("签发机关");
    }

    public String getSignDate() {
        return words("签发日期");
    }

    public String getExpiryDate() {
        return words("失效日期");
    }
}
