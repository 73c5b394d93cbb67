// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform;

import android.graphics.Rect;

import java.util.List;

public interface ILivenessStrategy {
    void setPreviewDegree(int degree);

    void setLivenessStrategySoundEnable(boolean enable);

    void setLivenessStrategyConfig(List<LivenessTypeEnum> list, Rect previewRect, Rect detectRect, ILivenessStrategyCallback callback);

    void livenessStrategy(byte[] frame);

    void reset();
}
