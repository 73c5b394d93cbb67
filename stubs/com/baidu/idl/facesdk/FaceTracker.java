// Stand-in for the face SDK (stubs/), which no registry serves: the native tracker is not rebuilt, so its thresholds are taken and not used.
package com.baidu.idl.facesdk;

public class FaceTracker {
    public void set_blur_thr(float value) {
    }

    public void set_illum_thr(float value) {
    }

    public void set_cropFaceSize(int value) {
    }

    public void set_eulur_angle_thr(int pitch, int yaw, int roll) {
    }

    public void set_min_face_size(int value) {
    }

    public void set_notFace_thr(float value) {
    }

    public void set_occlu_thr(float value) {
    }

    public void set_isCheckQuality(boolean value) {
    }

    public void set_isVerifyLive(boolean value) {
    }
}
