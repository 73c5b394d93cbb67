/*
 * Runs the SDK face-detection screen and, once capture ends, replies through the module context
 * held by ZyBaiduFace. onCreate copies that context into a static field before any callback needs
 * it. On success, onDetectCompletion either decodes each base64 image with base64ToBitmap and
 * saves it through ImageSaveUtil, or passes the base64 text on, as ZyBaiduFace.base64 and filePath
 * decide. Success and the three timeout statuses each send one reply and close the screen.
 */
package com.velnelia.idl.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.velnelia.aip.fl.utils.ImageSaveUtil;
import com.velnelia.zybaiduface.ZyBaiduFace;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FaceDetectExpActivity extends FaceDetectActivity {

    public static UZModuleContext faceDetectModuleContext = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        faceDetectModuleContext = ZyBaiduFace.faceDetectModuleContext;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        // The parent handles the status before mIsCompletion is read below.
        super.onDetectCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            //完成采集，返回图片路径
            Set<Map.Entry<String, String>> sets = base64ImageMap.entrySet();
            // Starts empty, so an empty image map replies with an empty string; each entry
            // overwrites it, so the reply carries the result of the last entry visited.
            String nFilePath = "";
            Bitmap bmp = null;
            for (Map.Entry<String, String> entry : sets) {
                //base64=true时直接返回base64，base64=false时生成图片返回文件路径
                if (!ZyBaiduFace.base64) {
                    bmp = base64ToBitmap(entry.getValue());
                    // An empty filePath names the file after the entry key, e.g. key "best" gives
                    // "best.jpg"; otherwise filePath itself is the save target.
                    if (ZyBaiduFace.filePath.equals("")) {
                        nFilePath = ImageSaveUtil.saveCameraBitmap(this, bmp, entry.getKey() + ".jpg");
                    } else {
                        nFilePath = ImageSaveUtil.saveCameraBitmap2(this, bmp, ZyBaiduFace.filePath);
                    }
                } else {
                    nFilePath = entry.getValue();
                }
            }
            ZyBaiduFace.returnMsg(faceDetectModuleContext, true, nFilePath);
            finish();
            return;
        }
        // Any other status falls through with no reply and leaves the screen open.
        if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            ZyBaiduFace.returnMsg(faceDetectModuleContext, false, "采集超时");
            finish();
            return;
        }
    }

    /**
     * Decodes NO_WRAP base64 into bytes, then into a Bitmap; BitmapFactory returns null when the
     * bytes are not a decodable image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
