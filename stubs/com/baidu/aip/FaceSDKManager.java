// Stand-in for the face SDK (stubs/), which no registry serves: its licence check and its native tracker.
package com.baidu.aip;

import android.content.Context;
import android.util.Log;

import com.baidu.idl.facesdk.FaceTracker;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceTracker tracker;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK's licence check. No licence can be had here, so it always refuses: the strategies
     * then pass no frame.
     */
    public void init(Context context, String licenseID, String licenseFileName) {
        Log.e("FaceSDK", "license " + licenseID + " (" + licenseFileName + ") refused: no licence can be checked here");
    }

    public FaceTracker getFaceTracker(Context context) {
        if (tracker == null) {
            tracker = new FaceTracker();
        }
        return tracker;
    }
}
