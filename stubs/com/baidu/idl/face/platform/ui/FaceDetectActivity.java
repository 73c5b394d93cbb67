// Stand-in for the face SDK (stubs/), which no registry serves: a plain capture screen.
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.IDetectStrategyCallback;

import java.util.HashMap;

public class FaceDetectActivity extends CaptureScreen implements IDetectStrategyCallback {
    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        completion(status, message);
    }
}
