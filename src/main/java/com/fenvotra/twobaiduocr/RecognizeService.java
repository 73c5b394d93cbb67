/*
 * Sends a picture file to one of two OCR SDK recognizers and hands the outcome to a
 * ServiceListener. Both recognizers use the same request shape and the same callback adapter.
 * params wraps the path as the request's image file, and forward passes the SDK's typed callback
 * on as either the raw answer JSON or the SDK's OCRError.
 */
package com.fenvotra.twobaiduocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Sends the picture at filePath to the OCR SDK's recognizers and hands the answer's JSON to the
 * listener, or the SDK's error.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);

        void onError(OCRError error);
    }

    public static void recVehicleLicense(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeVehicleLicense(params(filePath), forward(listener));
    }

    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        OCR.getInstance(ctx).recognizeBankCard(params(filePath), forward(listener));
    }

    private static OcrRequestParams params(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        return param;
    }

    /**
     * Returns a new adapter on each call, so each request holds its own listener.
     */
    private static OnResultListener<OcrResponseResult> forward(final ServiceListener listener) {
        return new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Only the answer's JSON string goes on, and the listener parses it itself.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onError(error);
            }
        };
    }
}
