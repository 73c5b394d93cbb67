package com.velnelia.aip.fl;

import android.graphics.BitmapFactory;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.utils.Base64Utils;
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
        if (status == FaceStatusEnum.OK && mIsCompletion && !base64ImageMap.isEmpty()) {
            String base64 = base64ImageMap.containsKey("bestImage0") ? base64ImageMap.get("bestImage0")
                    : base64ImageMap.values().iterator().next();
            byte[] bytes = Base64Utils.decode(base64, 2);
            onFaceSaved(ImageSaveUtil.saveCameraBitmap2(this, BitmapFactory.decodeByteArray(bytes, 0, bytes.length), facePath()));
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
