// Stand-in for the face SDK (stubs/), which no registry serves: a plain liveness screen.
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;

import java.util.HashMap;

public class FaceLivenessActivity extends CaptureScreen implements ILivenessStrategyCallback {
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        completion(status, message);
    }
}
