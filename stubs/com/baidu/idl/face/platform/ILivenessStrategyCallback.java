// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
