// Stand-in for the face SDK (stubs/), which no registry serves.
package com.baidu.idl.face.platform.ui.utils;

import android.hardware.Camera;

public class CameraUtils {
    public static void releaseCamera(Camera camera) {
        if (camera != null) {
            camera.release();
        }
    }
}
