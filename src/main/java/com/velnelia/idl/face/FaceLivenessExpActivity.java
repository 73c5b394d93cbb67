/*
 * Runs the SDK liveness screen and, once capture ends, replies through the module context held by
 * ZyBaiduFace, which onCreate copies into a static field. On success, onLivenessCompletion builds
 * one JSONObject from every captured image: either a saved JPEG path, made through base64ToBitmap
 * and ImageSaveUtil, or the raw base64 text, as ZyBaiduFace.base64 decides. Timeouts reply with a
 * failure message. Either way, the screen closes after the reply.
 */
package com.velnelia.idl.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.velnelia.aip.fl.utils.ImageSaveUtil;
import com.velnelia.zybaiduface.ZyBaiduFace;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class FaceLivenessExpActivity extends FaceLivenessActivity {

    /**
     * Set in onCreate, and every reply from onLivenessCompletion goes to this context.
     */
    public static UZModuleContext faceLiveModuleContext = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        faceLiveModuleContext = ZyBaiduFace.faceLiveModuleContext;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            //完成采集，返回图片路径
            Set<Map.Entry<String, String>> sets = base64ImageMap.entrySet();
            // Holds one value per image under its lower-cased key, e.g. "Best" becomes "best";
            // keys that match after lower-casing keep only the last value put.
            JSONObject result = new JSONObject();

            // An exception stops the loop and fails the reply.
            try {
                for (Map.Entry<String, String> entry : sets) {
                    // The lower-cased key serves both as the JSON key and as the file name, so the
                    // two always match.
                    String enKey = entry.getKey().toLowerCase();
                    //base64=true时直接返回base64，base64=false时生成图片返回文件路径
                    if (!ZyBaiduFace.base64) {
                        Bitmap bmp = base64ToBitmap(entry.getValue());
                        String nFilePath = "";
                        // An empty filePath lets ImageSaveUtil pick the location from the
                        // key-based name; otherwise the folder is created when missing so the save
                        // has a parent directory.
                        if (ZyBaiduFace.filePath.equals("")) {
                            nFilePath = ImageSaveUtil.saveCameraBitmap(this, bmp, enKey + ".jpg");
                        } else {
                            File file = new File(ZyBaiduFace.filePath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // Each picture is saved in the filePath folder: "/sdcard/face" plus
                            // "best" gives "/sdcard/face/best.jpg".
                            nFilePath = ImageSaveUtil.saveCameraBitmap2(this, bmp, new File(file, enKey + ".jpg").getPath());
                        }
                        result.put(enKey, nFilePath);
                    } else {
                        result.put(enKey, entry.getValue());
                    }
                }
                // Sent only after every entry is handled, so the caller gets all images in a
                // single success reply.
                ZyBaiduFace.returnMsg(faceLiveModuleContext, true, result);
            } catch (Exception e) {
                e.printStackTrace();
                ZyBaiduFace.returnMsg(faceLiveModuleContext, false, "图片保存失败");
            }
            // Reached after either reply, so the screen closes whether saving worked or not.
            finish();
            return;
        }
        // Other statuses send nothing and keep the screen open.
        if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            ZyBaiduFace.returnMsg(faceLiveModuleContext, false, "采集超时");
            finish();
            return;
        }
    }

    /**
     * Decodes NO_WRAP base64 into bytes, then into a Bitmap; BitmapFactory returns null when the
     * bytes are not a decodable image.
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
