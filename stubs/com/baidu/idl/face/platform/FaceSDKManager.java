// Stand-in for the face SDK (stubs/), which no registry serves: the capture platform's entry.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.facesdk.FaceTracker;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private final FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, FaceTracker tracker) {
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public IDetectStrategy getDetectStrategyModule() {
        return new UnlicensedStrategy();
    }

    public ILivenessStrategy getLivenessStrategyModule() {
        return new UnlicensedStrategy();
    }
}
