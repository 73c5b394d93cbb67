package com.velnelia.aip.fl;

import com.velnelia.aip.fl.utils.ImageSaveUtil;
import com.velnelia.zybaiduface.ZyBaiduFace;

import java.io.File;

/**
 * open's capture screen: the captured face is searched for as login does, and open's callback
 * gets login's answer.
 */
public class DetectLoginActivity extends FaceDetectActivity {

    @Override
    protected String facePath() {
        // Its own file, so a login capture never overwrites getPic's head_tmp.jpg or filePath.
        return ImageSaveUtil.loadCameraBitmapPath(this, "login_tmp.jpg");
    }

    @Override
    protected void onFaceSaved(String path) {
        // No setResult here, so the screen finishes with the default RESULT_CANCELED; open's
        // answer comes from identify instead.
        APIService.getInstance().identify(ZyBaiduFace.identifyListener(ZyBaiduFace.openModuleContext), new File(path));
    }
}
