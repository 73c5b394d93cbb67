// Stand-in for the OCR SDK and its recognition cloud (stubs/): neither can be had, and reading cards
// is beyond any served package. It reads no pixels: a picture made for it carries the text printed
// on the card in its JPEG comment segment (COM), one "label value" line each, and it answers from
// those lines as the cloud would. A picture without such text gets an OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class OCR {
    public static final int ERROR_TOKEN = 110;
    public static final int ERROR_RECOGNIZE = 216630;

    private static OCR instance;
    private AccessToken accessToken;
    private long logId;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** The sign-in: a non-empty AK and SK get a token, others an error. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            listener.onError(new OCRError(ERROR_TOKEN, "AK/SK is empty"));
            return;
        }
        accessToken = new AccessToken("24." + Integer.toHexString((ak + ":" + sk).hashCode()));
        listener.onResult(accessToken);
    }

    /** The licence of the camera's native models comes with the token. */
    public String getLicense() {
        return accessToken == null ? null : accessToken.getAccessToken();
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        try {
            listener.onResult(new OcrResponseResult(answer(words(read(params)))));
        } catch (OCRError e) {
            listener.onError(e);
        }
    }

    public void recognizeBankCard(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        try {
            Map<String, String> lines = read(params);
            String type = lines.get("卡类型");
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("bank_card_number", lines.get("卡号"));
            card.put("bank_name", lines.get("发卡行"));
            card.put("bank_card_type", "借记卡".equals(type) ? 1 : "信用卡".equals(type) ? 2 : 0);
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("result", card);
            listener.onResult(new OcrResponseResult(answer(fields)));
        } catch (OCRError e) {
            listener.onError(e);
        }
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        try {
            Map<String, Object> fields = words(read(params));
            fields.put("image_status", "normal");
            fields.put("risk_type", "normal");
            listener.onResult(new IDCardResult(answer(fields), params.getIdCardSide()));
        } catch (OCRError e) {
            listener.onError(e);
        }
    }

    private Map<String, String> read(OcrRequestParams params) throws OCRError {
        if (accessToken == null) {
            throw new OCRError(ERROR_TOKEN, "access token is not initialized");
        }
        return printed(params.getImageFile());
    }

    private JSONObject answer(Map<String, Object> fields) {
        fields.put("log_id", ++logId);
        return new JSONObject(fields);
    }

    /** words_result: each printed label with its {"words": value}. */
    private static Map<String, Object> words(Map<String, String> lines) {
        Map<String, Object> words = new LinkedHashMap<>();
        for (Map.Entry<String, String> line : lines.entrySet()) {
            words.put(line.getKey(), Collections.singletonMap("words", line.getValue()));
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("words_result", words);
        return fields;
    }

    /** The "label value" lines of the picture's JPEG comment segment. */
    private static Map<String, String> printed(File picture) throws OCRError {
        Map<String, String> lines = new LinkedHashMap<>();
        try {
            byte[] b = Files.readAllBytes(picture.toPath());
            int i = 2;
            while (b.length > 1 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 && i + 3 < b.length
                    && (b[i] & 0xff) == 0xFF && (b[i + 1] & 0xff) != 0xDA) {
                int length = ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
                if ((b[i + 1] & 0xff) == 0xFE) {
                    for (String line : new String(b, i + 4, length - 2, StandardCharsets.UTF_8).split("\n")) {
                        String[] parts = line.trim().split("\\s+", 2);
                        if (parts.length == 2) {
                            lines.put(parts[0], parts[1]);
                        }
                    }
                }
                i += 2 + length;
            }
        } catch (IOException | RuntimeException e) {
            throw new OCRError(ERROR_RECOGNIZE, "image read error: " + e.getMessage());
        }
        if (lines.isEmpty()) {
            throw new OCRError(ERROR_RECOGNIZE, "recognize error: no text found");
        }
        return lines;
    }
}
