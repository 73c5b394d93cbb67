// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform;

import android.graphics.Rect;

public interface IDetectStrategy {
    void setPreviewDegree(int degree);

    void setDetectStrategySoundEnable(boolean enable);

    void setDetectStrategyConfig(Rect previewRect, Rect detectRect, IDetectStrategyCallback callback);

    void detectStrategy(byte[] frame);

    void reset();
}
