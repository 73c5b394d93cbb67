/*
 * Extends the SDK's capture screen. When the SDK reports a completed OK capture, it decodes the
 * best image, saves it as JPEG at facePath() and passes the saved path to onFaceSaved before
 * finishing. Subclasses change where the face is saved and what happens next by overriding those
 * two hooks.
 */
package com.velnelia.aip.fl;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.velnelia.aip.fl.utils.ImageSaveUtil;
import com.velnelia.zybaiduface.ZyBaiduFace;

import java.util.HashMap;

/**
 * getPic's capture screen: the captured face is saved at ZyBaiduFace.filePath, or as head_tmp.jpg
 * in the app's storage, and the screen finishes RESULT_OK.
 */
public class FaceDetectActivity extends com.baidu.idl.face.platform.ui.FaceDetectActivity {

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onDetectCompletion(status, message, base64ImageMap);
        // Other statuses, or a capture the SDK has not marked complete, leave the screen open.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            // If bestImage0 is missing, any one image in the map is used.
            String base64 = base64ImageMap.containsKey("bestImage0") ? base64ImageMap.get("bestImage0")
                    : base64ImageMap.values().iterator().next();
            onFaceSaved(ImageSaveUtil.saveCameraBitmap2(this, ZyBaiduFace.base64ToBitmap(base64), facePath()));
            // finish() comes after onFaceSaved so that any result set there is the one the screen
            // returns.
            finish();
        }
    }

    protected String facePath() {
        return ZyBaiduFace.filePath.equals("") ? ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg") : ZyBaiduFace.filePath;
    }

    protected void onFaceSaved(String path) {
        setResult(RESULT_OK);
    }
}
