// Stand-in for the face SDK (stubs/), which no registry serves: the strategies of an engine whose licence was refused
// (com.baidu.aip.FaceSDKManager.init always refuses it). They pass no frame and say so.
package com.baidu.idl.face.platform;

import android.graphics.Rect;

import java.util.List;

class UnlicensedStrategy implements IDetectStrategy, ILivenessStrategy {
    static final String MESSAGE = "人脸识别授权失败，无法检测";

    private IDetectStrategyCallback detectCallback;
    private ILivenessStrategyCallback livenessCallback;

    @Override
    public void setPreviewDegree(int degree) {
    }

    @Override
    public void setDetectStrategySoundEnable(boolean enable) {
    }

    @Override
    public void setLivenessStrategySoundEnable(boolean enable) {
    }

    @Override
    public void setDetectStrategyConfig(Rect previewRect, Rect detectRect, IDetectStrategyCallback callback) {
        detectCallback = callback;
    }

    @Override
    public void setLivenessStrategyConfig(List<LivenessTypeEnum> list, Rect previewRect, Rect detectRect, ILivenessStrategyCallback callback) {
        livenessCallback = callback;
    }

    @Override
    public void detectStrategy(byte[] frame) {
        if (detectCallback != null) {
            detectCallback.onDetectCompletion(FaceStatusEnum.Error_License, MESSAGE, null);
        }
    }

    @Override
    public void livenessStrategy(byte[] frame) {
        if (livenessCallback != null) {
            livenessCallback.onLivenessCompletion(FaceStatusEnum.Error_License, MESSAGE, null);
        }
    }

    @Override
    public void reset() {
    }
}
