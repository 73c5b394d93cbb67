/*
 * Exposes face-recognition features to a hybrid web page as JavaScript-callable jsmethod_ entry
 * points. init configures the face tracker thresholds and requests an access token. open, getPic,
 * faceLive and faceDetect copy options into public static fields and launch separate activities,
 * keeping each caller's module context in a static field for a later reply. register and login
 * send an image file to the shared APIService instance. openRectface instead embeds a camera
 * preview in the page: it opens the camera and feeds every preview frame to a detect or liveness
 * strategy chosen by rectType. Progress and the final images flow back through
 * rectFaceModuleContext, and close, pause, resume and setSound manage that embedded session.
 */
package com.velnelia.zybaiduface;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.util.Base64;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.aip.FaceSDKManager;
import com.baidu.aip.face.stat.Ast;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.IDetectStrategy;
import com.baidu.idl.face.platform.IDetectStrategyCallback;
import com.baidu.idl.face.platform.ILivenessStrategy;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceSDKResSettings;
import com.baidu.idl.face.platform.ui.utils.CameraUtils;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;
import com.baidu.idl.face.platform.utils.APIUtils;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.idl.face.platform.utils.CameraPreviewUtils;
import com.baidu.idl.facesdk.FaceTracker;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.velnelia.aip.fl.APIService;
import com.velnelia.aip.fl.DetectLoginActivity;
import com.velnelia.aip.fl.FaceDetectActivity;
import com.velnelia.aip.fl.exception.FaceError;
import com.velnelia.aip.fl.model.AccessToken;
import com.velnelia.aip.fl.model.RegResult;
import com.velnelia.aip.fl.utils.Base64RequestBody;
import com.velnelia.aip.fl.utils.ImageSaveUtil;
import com.velnelia.aip.fl.utils.OnResultListener;
import com.velnelia.idl.face.FaceDetectExpActivity;
import com.velnelia.idl.face.FaceLivenessExpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The camera, surface, volume and strategy callback interfaces all serve the embedded openRectface
 * session; they all write to and read from the same instance fields further down.
 */
public class ZyBaiduFace extends UZModule implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.ErrorCallback, VolumeUtils.VolumeCallback,IDetectStrategyCallback,ILivenessStrategyCallback {

    public ZyBaiduFace(UZWebView webView) {
        super(webView);
    }

    /**
     * Wraps the reply as {status, result}. Passing true to success removes the JavaScript
     * callback, so the caller gets exactly one answer. If building or sending the JSON throws, the
     * error is only printed and the caller gets no reply at all.
     */
    public static void returnMsg(UZModuleContext moduleContext, boolean status, Object result) {
        try {
            JSONObject ret = new JSONObject();
            ret.put("status", status);
            ret.put("result", result);
            moduleContext.success(ret, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the three-argument form, but the caller chooses whether the callback survives.
     * openRectface passes false so that progress, volume and open messages can all reach one
     * callback before the final answer removes it.
     */
    public static void returnMsg(UZModuleContext moduleContext, boolean status, Object result,boolean deleteJsFunction) {
        try {
            JSONObject ret = new JSONObject();
            ret.put("status", status);
            ret.put("result", result);
            moduleContext.success(ret, deleteJsFunction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限检查，始终返回true
     *
     * @param moduleContext
     * @param who
     * @return
     */
    public boolean checkPermission(UZModuleContext moduleContext, String who) {
        return true;
    }


    /**
     * 开始
     * js调用方法
     * 可传参数：
     * 1 licenseID {string}:百度官方人脸识别平台颁发的授权licence(必填)
     * 2 licenseFileName {string}:上个licence对应的授权文件(必填)
     * 3 groupID {string}:需要激活的群组名称(必填)
     * 4 apiKey {string}:百度官方人脸识别平台颁发的APIKey(可选，默认取配置值)
     * 5 secretKey {string}:百度官方人脸识别平台颁发的SecretKey(可选，默认取配置值)
     * 6 VALUE_BLURNESS：图像模糊阈值设置，范围[0,1]，阈值设置小，采集图像模糊率越低，成功率越高
     * 7 VALUE_BRIGHTNESS：图像光照阈值设置，范围[0,255]，阈值越高，采集图像要求越亮
     * 8 VALUE_CROP_FACE_SIZE：设置抠图大小
     * 9 VALUE_HEAD_PITCH：俯仰角度，抬头或者低头的角度阈值设置 (范围[-45,45])
     * 10 VALUE_HEAD_ROLL：左右偏头的角度阈值设置，(范围[-45,45])
     * 11 VALUE_HEAD_YAW：水平转动的角度阈值，即水平偏航的角度阈值,(范围[-45,45])
     * 12 VALUE_MIN_FACE_SIZE:设置人脸采集过程中最小的检测人脸
     * 13 VALUE_NOT_FACE_THRESHOLD:设置人脸检测阈值
     * 14 VALUE_OCCLUSION：人脸遮挡阈值设置，范围[0,1]，阈值设置越小，对人脸的遮挡阀值要求越严格
     * 15 isCheckQuality：>质量检测开关(默认开)
     * 16 isVerifyLive：>活化开关(默认开)
     */
    public static UZModuleContext initModuleContext;
    /**
     * Checks the three required arguments in the order licenseID, licenseFileName, groupID. The
     * first empty one ends the call with an error, before any SDK object is touched. It then
     * configures the tracker and the platform manager. The reply to JavaScript comes only from the
     * access-token listener, so it reports whether the token request succeeded, not whether the
     * tracker settings took effect.
     */
    public void jsmethod_init(final UZModuleContext moduleContext) {
        // Stored before validation, so a rejected call still replaces the context saved by an
        // earlier call.
        initModuleContext = moduleContext;
        String licenseID=moduleContext.optString("licenseID");
        String licenseFileName=moduleContext.optString("licenseFileName");
        String groupID=moduleContext.optString("groupID");
        String apiKey=getFeatureValue("zyBaiduFace", "apiKey");
        String secretKey=getFeatureValue("zyBaiduFace", "secretKey");

        if(licenseID.equals("")){
            returnMsg(moduleContext,false,"licenseID不能为空");
            return;
        }

        if(licenseFileName.equals("")){
            returnMsg(moduleContext,false,"licenseFileName不能为空");
            return;
        }

        if(groupID.equals("")){
            returnMsg(moduleContext,false,"groupID不能为空");
            return;
        }


        if(!moduleContext.optString("apiKey").equals("")){
            apiKey=moduleContext.optString("apiKey");
        }

        if(!moduleContext.optString("secretKey").equals("")){
            secretKey=moduleContext.optString("secretKey");
        }

        FaceSDKManager.getInstance().init(moduleContext.getContext(),licenseID,licenseFileName);

        // Defaults: blur 0.5, brightness 40, crop size 400, each head angle 10, minimum face 200,
        // non-face threshold 0.6, occlusion 0.5, with quality and liveness checks on. The doubles
        // are narrowed to float for the tracker setters.
        float VALUE_BLURNESS = (float)moduleContext.optDouble("VALUE_BLURNESS",0.5);
        float VALUE_BRIGHTNESS = (float)moduleContext.optDouble("VALUE_BRIGHTNESS",40);
        int VALUE_CROP_FACE_SIZE = moduleContext.optInt("VALUE_CROP_FACE_SIZE",400);
        int VALUE_HEAD_PITCH = moduleContext.optInt("VALUE_HEAD_PITCH",10);
        int VALUE_HEAD_ROLL = moduleContext.optInt("VALUE_HEAD_ROLL",10);
        int VALUE_HEAD_YAW = moduleContext.optInt("VALUE_HEAD_YAW",10);
        int VALUE_MIN_FACE_SIZE = moduleContext.optInt("VALUE_MIN_FACE_SIZE",200);
        float VALUE_NOT_FACE_THRESHOLD = (float)moduleContext.optDouble("VALUE_NOT_FACE_THRESHOLD",0.6);
        float VALUE_OCCLUSION = (float)moduleContext.optDouble("VALUE_OCCLUSION",0.5);
        boolean isCheckQuality=moduleContext.optBoolean("isCheckQuality",true);
        boolean isVerifyLive=moduleContext.optBoolean("isVerifyLive",true);

        FaceTracker tracker = FaceSDKManager.getInstance().getFaceTracker(moduleContext.getContext());

        tracker.set_blur_thr(VALUE_BLURNESS);//图像模糊阈值设置
        tracker.set_illum_thr(VALUE_BRIGHTNESS);//图像光照阈值设置
        tracker.set_cropFaceSize(VALUE_CROP_FACE_SIZE);//设置抠图大小
        // The setter takes pitch, yaw, roll in that order, which differs from the pitch, roll, yaw
        // order in which the values are read above.
        tracker.set_eulur_angle_thr(VALUE_HEAD_PITCH,VALUE_HEAD_YAW,VALUE_HEAD_ROLL);
        tracker.set_min_face_size(VALUE_MIN_FACE_SIZE);//设置人脸采集过程中最小的检测人脸
        tracker.set_notFace_thr(VALUE_NOT_FACE_THRESHOLD);//设置人脸检测阈值
        tracker.set_occlu_thr(VALUE_OCCLUSION);//人脸遮挡阈值设置，范围[0,1]，阈值设置越小，对人脸的遮挡阀值要求越严格
        tracker.set_isCheckQuality(isCheckQuality);
        tracker.set_isVerifyLive(isVerifyLive);

        // The context and the group id are stored on the shared APIService singleton before the
        // token request. register and login later call that same instance.
        APIService.getInstance().init(moduleContext.getContext());
        APIService.getInstance().setGroupId(groupID);
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // Success answers with the token string. Failure answers with the numeric error
                // code. Either reply removes the JavaScript callback.
                returnMsg(moduleContext, true, result.getAccessToken());
            }

            @Override
            public void onError(FaceError error) {
                returnMsg(moduleContext, false, error.getErrorCode());
            }
        }, moduleContext.getContext(), apiKey, secretKey);

        com.baidu.idl.face.platform.FaceSDKManager.getInstance().initialize(moduleContext.getContext(), tracker);

    }

    /**
     * 打开活体检测
     */
    public static UZModuleContext openModuleContext;
    /**
     * These statics are shared by open, register and login, and each call overwrites them, so the
     * most recent call's values are what any reader sees. register fills group_id_list from its
     * "group_id" key.
     */
    public static String group_id_list="";
    public static String liveness_control="";
    public static String quality_control="";
    public static String user_id="";
    public static int max_user_num;
    /**
     * Fills the shared statics and launches DetectLoginActivity without a request code, so no
     * reply is sent from here. openModuleContext is kept so the answer can be delivered once that
     * screen finishes.
     */
    public void jsmethod_open(final UZModuleContext moduleContext) {
        openModuleContext = moduleContext;
        if (checkPermission(moduleContext, "open")) {
            group_id_list= moduleContext.optString("group_id_list");
            quality_control= moduleContext.optString("quality_control");
            liveness_control= moduleContext.optString("liveness_control");
            user_id= moduleContext.optString("user_id");
            max_user_num= moduleContext.optInt("max_user_num",1);
            // Empty liveness_control and quality_control become "NORMAL". user_id and
            // group_id_list stay empty when absent, and max_user_num defaults to 1.
            if(liveness_control.equals("")){
                liveness_control="NORMAL";
            }
            if(quality_control.equals("")){
                quality_control="NORMAL";
            }
            Intent intent = new Intent(moduleContext.getContext(), DetectLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 拍照 仅脸部识别
     * 可选参数
     * filePath 是否需要储存自定义地址
     */
    public static UZModuleContext getPicModuleContext;
    /**
     * Matched in onActivityResult to recognise the FaceDetectActivity result started by getPic.
     */
    private static final int REQUEST_CODE_DETECT_FACE = 1000;
    public static String filePath;
    /**
     * A non-empty filePath is turned into a real path with makeRealPath. An empty one makes
     * onActivityResult answer with the default head_tmp.jpg location. filePath is static and is
     * also written by faceLive, faceDetect and openRectface, so a later call of any of them
     * changes the path getPic reports.
     */
    public void jsmethod_getPic(final UZModuleContext moduleContext) {
        getPicModuleContext=moduleContext;
        if (checkPermission(moduleContext, "open")) {
            filePath = moduleContext.optString("filePath", "");
            if (!filePath.equals("")) {
                filePath = moduleContext.makeRealPath(filePath);
            }
            Intent it = new Intent(moduleContext.getContext(), FaceDetectActivity.class);
            startActivityForResult(it, REQUEST_CODE_DETECT_FACE);
        }

    }

    /**
     * 把图片转为base64
     * 可选参数(注意filePath 为省略地址，拼接地址需要使用方法makeRealPath)
     * filePath 图片地址
     */
    public void jsmethod_pictureToBase64(final UZModuleContext moduleContext) {
        // Errors are checked in this order: empty path, missing file, then a read or encode
        // failure. Each case gets its own message with status false.
        String filePath = moduleContext.optString("filePath", "");
        if (!filePath.equals("")) {
            File file = new File(moduleContext.makeRealPath(filePath));
            if (!file.exists()) {
                returnMsg(moduleContext, false, "filePath文件不存在");
            } else {
                try {
                    byte[] buf = Base64RequestBody.readFile(file);
                    // NO_WRAP keeps the Base64 output on one line, with no line breaks for the
                    // page to strip.
                    String base64Img = new String(Base64.encode(buf, Base64.NO_WRAP));
                    returnMsg(moduleContext, true, base64Img);
                } catch (Exception e) {
                    e.printStackTrace();
                    returnMsg(moduleContext, false, "图片读取失败");
                }
            }
        } else {
            returnMsg(moduleContext, false, "图片地址不能为空");
        }
    }

    /**
     * 注册
     * 必填参数
     * filePath 图片地址
     * user_id 用户id
     * name 用户名
     * 可选参数
     * group_id 用户组
     * quality_control 图片质量 默认 NORMAL
     * liveness_control 默认 NORMAL
     * action_type 操作方式，可选值包括： APPEND：当user_id在库中已经存在时，对人脸数据做更新,REPLACE：对user_id做全量更新 ,默认 APPEND
     */
    public static UZModuleContext registerModuleContext;
    public static String action_type;

    /**
     * Requires user_id, name and filePath, in that order, then requires that the file exists.
     * group_id, quality_control, liveness_control and action_type are only written into the shared
     * statics; the reg call itself receives just the file, the user id and the name.
     */
    public void jsmethod_register(final UZModuleContext moduleContext) {
        registerModuleContext=moduleContext;
        String uid=moduleContext.optString("user_id");
        String name=moduleContext.optString("name");
        String filePath = moduleContext.optString("filePath", "");
        if(uid.equals("")){
            returnMsg(moduleContext, false, "uid不能为空");
            return;
        }

        if(name.equals("")){
            returnMsg(moduleContext, false, "name不能为空");
            return;
        }

        if(filePath.equals("")){
            returnMsg(moduleContext, false, "filePath不能为空");
            return;
        }

        // The "group_id" argument is stored in group_id_list, the same field open and login fill
        // from "group_id_list".
        group_id_list=moduleContext.optString("group_id");
        quality_control=moduleContext.optString("quality_control");
        liveness_control=moduleContext.optString("liveness_control");
        action_type=moduleContext.optString("action_type");
        // An empty action_type becomes "APPEND"; empty quality and liveness values become
        // "NORMAL".
        if(action_type.equals("")){
            action_type="APPEND";
        }

        if(liveness_control.equals("")){
            liveness_control="NORMAL";
        }

        if(quality_control.equals("")){
            quality_control="NORMAL";
        }

        File file = new File(moduleContext.makeRealPath(filePath));
        if (!file.exists()) {
            returnMsg(moduleContext, false, "filePath文件不存在");
            return;
        }

        APIService.getInstance().reg(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                // The raw JSON string from the service is passed through unparsed as the result.
                // Both branches answer through the static registerModuleContext rather than the
                // local parameter.
                returnMsg(registerModuleContext, true, result.getJsonRes());
            }

            @Override
            public void onError(FaceError error) {
                returnMsg(registerModuleContext, false, error.getErrorCode());
            }
        }, file, uid, name);

    }

    /**
     * 登录
     * 需要输入参数
     * 1 filePath 必填 照片地址
     * 2 group_id_list 可选 必须是用户注册时该用户对应的group_id否则查找不到
     * 3 quality_control 可选 NORMAL
     * 4 liveness_control 可选 NORMAL
     * 5 user_id 可选 指定用户 ，指定值和照片内容匹配度大于80分 ，登录成功
     * 6 max_user_num 可选 最大用户数量
     */
    public static UZModuleContext loginModuleContext;

    /**
     * Fills the same shared statics as open, with the same "NORMAL" defaults. It then requires an
     * existing image file and sends it to identify, whose answer is produced by identifyListener
     * bound to loginModuleContext.
     */
    public void jsmethod_login(final UZModuleContext moduleContext) {
        loginModuleContext=moduleContext;
        if (checkPermission(moduleContext, "open")) {
            group_id_list= moduleContext.optString("group_id_list");
            quality_control= moduleContext.optString("quality_control");
            liveness_control= moduleContext.optString("liveness_control");
            user_id= moduleContext.optString("user_id");
            max_user_num= moduleContext.optInt("max_user_num",1);
            if(liveness_control.equals("")){
                liveness_control="NORMAL";
            }
            if(quality_control.equals("")){
                quality_control="NORMAL";
            }

            String filePath = moduleContext.optString("filePath", "");
            if(filePath.equals("")){
                returnMsg(moduleContext, false, "filePath不能为空");
                return;
            }
            File file = new File(moduleContext.makeRealPath(filePath));
            if (!file.exists()) {
                returnMsg(moduleContext, false, "filePath文件不存在");
                return;
            }

            APIService.getInstance().identify(identifyListener(loginModuleContext), file);
        }

    }

    /**
     * login's answer: the best user scoring over 80, or the refusal. open's screen hands its
     * search to the same answer.
     */
    public static OnResultListener<RegResult> identifyListener(final UZModuleContext moduleContext) {
        // Scans result.user_list and keeps the entry with the highest score. The comparison is
        // strict and maxScore starts at 0, so ties keep the earlier user and a user scoring 0 or
        // less is never chosen. Example: scores 75 and 92 pick the second user, and 92 > 80 gives
        // a success reply. A response without "result" or "user_list" leaves maxScore at 0 and
        // ends in the refusal.
        return new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                // A null result gets the same refusal text as a low score, so the page cannot tell
                // the two apart.
                if(result==null){
                    returnMsg(moduleContext, false,"人脸校验不通过,请确认是否已注册");
                    return;
                }
                String res=result.getJsonRes();
                String userId="";
                String userInfo="";
                double maxScore=0;
                try {
                    JSONObject obj = new JSONObject(res);
                    JSONObject resObj=obj.optJSONObject("result");
                    if(resObj!=null){
                        JSONArray resArray=resObj.optJSONArray("user_list");
                        // A missing user_list counts as zero entries instead of throwing.
                        int size=resArray==null?0:resArray.length();
                        for (int i=0;i<size;i++){
                            JSONObject s=(JSONObject)resArray.get(i);
                            if(s!=null){
                                // getDouble and getString throw if a field is missing. The catch
                                // below then stops the scan, and the best user found so far still
                                // decides the outcome.
                                double score=s.getDouble("score");
                                if(score>maxScore){
                                    maxScore=score;
                                    userId=s.getString("user_id");
                                    userInfo=s.getString("user_info");
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The test is strictly greater than 80, so a score of exactly 80.0 is refused. The
                // success payload carries login_success, user_info, uid and score.
                if(maxScore>80){
                    try {
                        JSONObject ret = new JSONObject();
                        ret.put("login_success", true);
                        ret.put("user_info", userInfo);
                        ret.put("uid", userId);
                        ret.put("score", maxScore);
                        returnMsg(moduleContext, true, ret);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else{
                    returnMsg(moduleContext, false,"人脸校验不通过,请确认是否已注册");
                }

            }


            @Override
            public void onError(FaceError error) {
                // Service failures are reported by error code only, with status false.
                returnMsg(moduleContext, false, error.getErrorCode());
            }
        };
    }

    /**
     * 脸部识别+活体检测
     * 参数：
     * base64 base64格式返回
     * 默认FALSE
     *
     * 1 isVerticalScreen {boolean}:摄像头前后—竖屏显示效果(默认开启)
     * 2 DesignationCamera {string}:选择摄像头(默认前置):{"0":"后置","1":"前置"} 后置摄像头为“0”，前置摄像头为“1”
     * 3 degree {integer}:相机的旋转角度，用于丰富识别多样性,相机obj成像角度指上下左右4个角度的一种，正确成像应该只有一个角度是正确的
     * 4 isLivenessRandom {Bool}:动作顺序是否随机,true随机，false不随机
     * 8 isSound {Bool}:提示音开关,true开，false关
     * 9 eye 眨眼
     * 10 mouth 张口，可发音
     * 11 head_up 抬头
     * 12 head_down 点头
     * 13 head_left 向左摇头
     * 14 head_right 向右摇头
     * 15 left_right 向左或向右摇头
     */
    public static UZModuleContext faceLiveModuleContext;
    public static boolean isLivenessRandom=false;
    public static boolean isSound=true;
    public static boolean base64=false;
    /**
     * One list instance lives for the whole process. faceLive hands it to FaceConfig and
     * openRectface hands it to the liveness strategy, so refilling it changes what those holders
     * see.
     */
    public static List<LivenessTypeEnum> livenessList =new ArrayList<LivenessTypeEnum>();
    /**
     * Builds the action list in the fixed check order eye, mouth, head_up, head_down, head_left,
     * head_right, left_right, whatever order the caller used. Randomising is left to FaceConfig
     * through setLivenessRandom. If no actions are selected, an empty list is passed on as is. The
     * activity is started without a request code, so faceLiveModuleContext is kept for a later
     * reply.
     */
    public void jsmethod_faceLive(final UZModuleContext moduleContext) {
        faceLiveModuleContext=moduleContext;
        if (checkPermission(moduleContext, "open")) {

            isLivenessRandom=moduleContext.optBoolean("isLivenessRandom",false);
            isSound=moduleContext.optBoolean("isSound",true);
            base64=moduleContext.optBoolean("base64",false);

            FaceConfig mFaceConfig = com.baidu.idl.face.platform.FaceSDKManager.getInstance().getFaceConfig();

            // Cleared first because the list is static and was filled by the previous faceLive or
            // openRectface call; otherwise actions would pile up across calls.
            livenessList.clear();
            boolean eye=moduleContext.optBoolean("eye",false);
            if(eye){
                livenessList.add(LivenessTypeEnum.Eye);
            } //眨眼
            boolean mouth=moduleContext.optBoolean("mouth",false);
            if(mouth){
                livenessList.add(LivenessTypeEnum.Mouth);
            } //张嘴，可发音
            boolean head_up=moduleContext.optBoolean("head_up",false);
            if(head_up){
                livenessList.add(LivenessTypeEnum.HeadUp);
            } //抬头
            boolean head_down=moduleContext.optBoolean("head_down",false);
            if(head_down){
                 livenessList.add(LivenessTypeEnum.HeadDown);
         } //点头
            boolean head_left=moduleContext.optBoolean("head_left",false);
            if(head_left){
                livenessList.add(LivenessTypeEnum.HeadLeft);
            } //向左摇头
            boolean head_right=moduleContext.optBoolean("head_right",false);
            if(head_right){
                livenessList.add(LivenessTypeEnum.HeadRight);
            } //向右摇头
            boolean left_right=moduleContext.optBoolean("left_right",false);
            if(left_right){
                livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
            } //	向左或向右摇头
            mFaceConfig.setLivenessTypeList(livenessList);

            mFaceConfig.setLivenessRandom(isLivenessRandom);
            mFaceConfig.setSound(isSound);
            mFaceConfig.setVerticalScreen(moduleContext.optBoolean("isVerticalScreen",true));
            // An empty DesignationCamera and a degree of -1 are handed to FaceConfig as the
            // defaults.
            mFaceConfig.setDesignationCamera(moduleContext.optString("DesignationCamera",""));
            mFaceConfig.setDegree(moduleContext.optInt("degree",-1));
            filePath = moduleContext.optString("filePath", "");
            if (!filePath.equals("")) {
                filePath = moduleContext.makeRealPath(filePath);
            }
            Intent intent = new Intent(moduleContext.getContext(), FaceLivenessExpActivity.class);
            startActivity(intent);

        }

    }


    /**
     * 数据检测
     * 可选参数：
     * 1 isVerticalScreen {boolean}:摄像头前后—竖屏显示效果(默认开启)
     * 2 DesignationCamera {string}:选择摄像头:{"0":"后置","1":"前置"} 后置摄像头为“0，前置摄像头为“1”,默认前置
     * 3 degree {integer}:相机的旋转角度，用于丰富识别多样性,相机obj成像角度指上下左右4个角度的一种，正确成像应该只有一个角度是正确的
     * 4 base64:base64格式返回 ，默认false
     * 5 filePath:储存图片地址
     * 6 isSound {Bool}:提示音开关,true开，false关
     */
    public static UZModuleContext faceDetectModuleContext;
    /**
     * The same camera, sound and output options as faceLive, without an action list, before
     * launching FaceDetectExpActivity. faceDetectModuleContext is kept for the later reply.
     */
    public void jsmethod_faceDetect(final UZModuleContext moduleContext) {
        faceDetectModuleContext=moduleContext;
        if (checkPermission(moduleContext, "open")) {
            FaceConfig mFaceConfig = com.baidu.idl.face.platform.FaceSDKManager.getInstance().getFaceConfig();
            base64=moduleContext.optBoolean("base64",false);
            filePath = moduleContext.optString("filePath", "");
            if (!filePath.equals("")) {
                filePath = moduleContext.makeRealPath(filePath);
            }
            isSound=moduleContext.optBoolean("isSound",true);
            mFaceConfig.setSound(isSound);
            mFaceConfig.setVerticalScreen(moduleContext.optBoolean("isVerticalScreen",true));
            mFaceConfig.setDesignationCamera(moduleContext.optString("DesignationCamera",""));
            mFaceConfig.setDegree(moduleContext.optInt("degree",-1));
            Intent intent = new Intent(moduleContext.getContext(), FaceDetectExpActivity.class);
            startActivity(intent);
        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DETECT_FACE:
                if (resultCode == Activity.RESULT_OK) {
                    String facePath = ImageSaveUtil.loadCameraBitmapPath(getPicModuleContext.getContext(), "head_tmp.jpg");
                    if (!filePath.equals("")) {
                        facePath = filePath;
                    }
                    returnMsg(getPicModuleContext, true, facePath);
                }
        }
    }


    /**
     * The inflated embedded view and the container that receives the camera SurfaceView. Both
     * exist only while an openRectface session is open.
     */
    View faceView;
    FrameLayout mSurfaceLayout;

    public static UZModuleContext rectFaceModuleContext;

    /**
     * Closes any existing embedded session first, so reopening does not stack views, receivers or
     * cameras. It then inserts a fresh view at the given rect and starts the camera. Replies
     * stream through rectFaceModuleContext with the callback kept. Messages are prefixed "open,",
     * "rect," or "volume,", and only the final image reply has status true and removes the
     * callback.
     */
    public void jsmethod_openRectface(final UZModuleContext moduleContext) {
        rectFaceModuleContext = moduleContext;
        if (checkPermission(moduleContext, "open")) {
            jsmethod_close(moduleContext);
            // Set after jsmethod_close, which clears it. mIsCompletion is reset so onPreviewFrame
            // starts feeding frames again.
            isRectFace = true;
            mIsCompletion = false;

            JSONObject rectObj = moduleContext.optJSONObject("rect");
            // Without a rect argument, x, y, w and h keep the values from the previous session,
            // because they are instance fields.
            if (rectObj != null) {
                x = rectObj.optInt("x", 0);
                y = rectObj.optInt("y", 0);
                w = rectObj.optInt("w", 0);
                h = rectObj.optInt("h", 0);
            }
            // Zero width or height means fill the parent. Example: rect {x:0, y:100, w:0, h:300}
            // gives a view as wide as its parent, 300 tall, placed 100 from the top.
            if (w == 0) {
                w = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            if (h == 0) {
                h = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            String fixedOn = moduleContext.optString("fixedOn");
            boolean fixed = moduleContext.optBoolean("fixed", true);
            // "faceDetect" selects the detect strategy. Any other value selects the liveness
            // strategy in onPreviewFrame, volumeChanged and setSound.
            rectType= moduleContext.optString("type","faceDetect");
            faceView = View.inflate(moduleContext.getContext(), R.layout.mo_zybaiduface_activity_face_rect, null);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(w, h);
            rlp.leftMargin = x;
            rlp.topMargin = y;
            insertViewToCurWindow(faceView, rlp, fixedOn, fixed);
            returnMsg(rectFaceModuleContext, false, "open,已打开", false);

            //加载摄像头部分

            isLivenessRandom=moduleContext.optBoolean("isLivenessRandom",false);
            isSound=moduleContext.optBoolean("isSound",true);
            base64=moduleContext.optBoolean("base64",false);

            livenessList.clear();
            boolean eye=moduleContext.optBoolean("eye",false);
            if(eye){
                livenessList.add(LivenessTypeEnum.Eye);
            } //眨眼
            boolean mouth=moduleContext.optBoolean("mouth",false);
            if(mouth){
                livenessList.add(LivenessTypeEnum.Mouth);
            } //张嘴，可发音
            boolean head_up=moduleContext.optBoolean("head_up",false);
            if(head_up){
                livenessList.add(LivenessTypeEnum.HeadUp);
            } //抬头
            boolean head_down=moduleContext.optBoolean("head_down",false);
            if(head_down){
                livenessList.add(LivenessTypeEnum.HeadDown);
            } //点头
            boolean head_left=moduleContext.optBoolean("head_left",false);
            if(head_left){
                livenessList.add(LivenessTypeEnum.HeadLeft);
            } //向左摇头
            boolean head_right=moduleContext.optBoolean("head_right",false);
            if(head_right){
                livenessList.add(LivenessTypeEnum.HeadRight);
            } //向右摇头
            boolean left_right=moduleContext.optBoolean("left_right",false);
            if(left_right){
                livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
            } //	向左或向右摇头

            // Unlike faceLive, an empty selection here falls back to
            // FaceEnvironment.livenessTypeDefaultList. The shuffle is done locally because this
            // list goes straight to the strategy instead of through FaceConfig.
            if(livenessList.size()==0){
                livenessList.addAll(FaceEnvironment.livenessTypeDefaultList);
            }

            if (isLivenessRandom) {
                Collections.shuffle(livenessList);
            }

            // An empty DesignationCamera makes open() look for a front camera. A degree of -1
            // makes startPreview use the angle derived from the display.
            mDesignationCamera=moduleContext.optString("DesignationCamera","");
            mDegree=moduleContext.optInt("degree",-1);
            filePath = moduleContext.optString("filePath", "");
            if (!filePath.equals("")) {
                filePath = moduleContext.makeRealPath(filePath);
            }


            // The receiver makes volumeChanged run when the device volume changes. close and
            // resume unregister it.
            mVolumeReceiver = VolumeUtils.registerVolumeReceiver(moduleContext.getContext(), this);

            // 设置使用引擎资源
            FaceSDKResSettings.initializeResId();

            // 获取系统音量
            AudioManager am = (AudioManager) moduleContext.getContext().getSystemService(Context.AUDIO_SERVICE);
            int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Prompts are enabled only when the isSound option is true and the music stream volume
            // is above 0. Example: volume 0 with isSound true still gives false.
            mIsEnableSound = vol > 0 ? isSound : false;

            mSurfaceLayout = faceView.findViewById(R.id.surface_layout);
            // The SurfaceView is built in code to fill surface_layout. Registering this class as
            // the holder callback makes surfaceChanged restart the preview once the surface has
            // its real size.
            mSurfaceView = new SurfaceView(moduleContext.getContext());
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.setSizeFromLayout();
            mSurfaceHolder.addCallback(this);
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            FrameLayout.LayoutParams cameraFL = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mSurfaceView.setLayoutParams(cameraFL);
            mSurfaceLayout.addView(mSurfaceView);
            // At this point mSurfaceWidth and mSurfaceHeight still hold 0 or the previous
            // session's size. surfaceChanged calls startPreview again with the measured size.
            startPreview();
        }
    }

    /**
     * Returns a new array one element longer, with str appended after a copy of arr; arr itself is
     * left unchanged. Example: ["a","b"] and "c" give ["a","b","c"].
     */
    private static String[] strInsert(String[] arr, String str) {
        int size = arr.length; //获取原数组长度
        String[] tmp = new String[size + 1]; //新建临时字符串数组
        System.arraycopy(arr, 0, tmp, 0, size); //先把原数组复制到临时数组里
        tmp[size] = str; //把要追加的内容加入到临时数组最后一位
        return tmp; //返回临时数组
    }

    /**
     * Stops the camera and strategies first, then unregisters the volume receiver, then removes
     * the view. Each step checks for null, so calling it with no open session changes nothing but
     * isRectFace. No message is sent to JavaScript.
     */
    public void jsmethod_close(final UZModuleContext moduleContext) {
        stopPreview();
        if (mVolumeReceiver != null) {
            VolumeUtils.unRegisterVolumeReceiver(moduleContext.getContext(), mVolumeReceiver);
            mVolumeReceiver = null;
        }
        if (faceView != null) {
            removeViewFromCurWindow(faceView);
            faceView = null;
        }
        isRectFace = false;
    }

    /**
     * Stops the camera and resets the strategies but keeps the view and the volume receiver, so
     * resume can restart in place.
     */
    public void jsmethod_pause(final UZModuleContext moduleContext) {
        if (isRectFace) {
            stopPreview();
        }
    }

    /**
     * Unregisters any existing receiver before registering a new one, so repeated resumes do not
     * stack receivers. startPreview re-adds the surface callback that stopPreview removed.
     */
    public void jsmethod_resume(final UZModuleContext moduleContext) {
        if (isRectFace) {
            activity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            if (mVolumeReceiver != null) {
                VolumeUtils.unRegisterVolumeReceiver(moduleContext.getContext(), mVolumeReceiver);
            }
            mVolumeReceiver = VolumeUtils.registerVolumeReceiver(moduleContext.getContext(), this);
            startPreview();
        }
    }

    public void jsmethod_setSound(final UZModuleContext moduleContext) {
        // A missing isSound argument defaults to false, so calling without it turns prompts off.
        // If the strategy has not been created yet, onPreviewFrame picks up this value when it
        // creates one.
        mIsEnableSound = moduleContext.optBoolean("isSound", false);
        if (isRectFace) {
            if(rectType.equals("faceDetect")){
                if (mIDetectStrategy != null) {
                    mIDetectStrategy.setDetectStrategySoundEnable(mIsEnableSound);
                }
            }else{
                if (mILivenessStrategy != null) {
                    mILivenessStrategy.setLivenessStrategySoundEnable(mIsEnableSound);
                }
            }

        }
    }

    /**
     * 释放摄像头
     */
    protected void stopPreview() {
        // The preview callback is cleared before stopPreview so no frame reaches a camera being
        // released. The autofocus task and its executor are stopped here as well. finally releases
        // the camera even if a step throws. mCameraParam is not cleared and is reused by the next
        // startPreview.
        if (mCamera != null) {
            try {
                mCamera.setErrorCallback(null);
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                if (mission != null) {
                    mission.cancel(true);
                }
                if (service != null) {
                    service.shutdownNow();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(this);
        }
        // Strategies are reset and dropped, so the next frames build fresh ones with the current
        // degree, sound and preview rect.
        if (mIDetectStrategy != null) {
            mIDetectStrategy.reset();
            mIDetectStrategy = null;
        }
        if (mILivenessStrategy != null) {
            mILivenessStrategy.reset();
            mILivenessStrategy = null;
        }
    }

    @Override
    public void onError(int i, Camera camera) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!mIsCompletion) {
            if(rectType.equals("faceDetect")){
                if (mIDetectStrategy == null) {
                    mIDetectStrategy = com.baidu.idl.face.platform.FaceSDKManager.getInstance().getDetectStrategyModule();
                    mIDetectStrategy.setPreviewDegree(mPreviewDegree);
                    mIDetectStrategy.setDetectStrategySoundEnable(mIsEnableSound);
                    mIDetectStrategy.setDetectStrategyConfig(mPreviewRect, mPreviewRect, this);
                }
                if (mIDetectStrategy != null) {
                    mIDetectStrategy.detectStrategy(data);
                }
            }else{
                if (mILivenessStrategy == null) {
                    mILivenessStrategy = com.baidu.idl.face.platform.FaceSDKManager.getInstance().getLivenessStrategyModule();
                    mILivenessStrategy.setPreviewDegree(mPreviewDegree);
                    mILivenessStrategy.setLivenessStrategySoundEnable(mIsEnableSound);
                    mILivenessStrategy.setLivenessStrategyConfig(livenessList, mPreviewRect, mPreviewRect, this);
                }
                mILivenessStrategy.livenessStrategy(data);
            }

        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Recorded only as a flag; starting the preview is left to surfaceChanged.
        mIsCreateSurface = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The new size is stored before startPreview so it can choose a preview size to match.
        // startPreview reopens the camera only if none is held, but it re-applies parameters every
        // time.
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if (holder.getSurface() != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsCreateSurface = false;
    }

    @Override
    public void volumeChanged() {
        try {
            AudioManager am = (AudioManager) rectFaceModuleContext.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                int cv = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                mIsEnableSound = cv > 0;
                if(rectType.equals("faceDetect")){
                    if (mIDetectStrategy != null) {
                        mIDetectStrategy.setDetectStrategySoundEnable(mIsEnableSound);
                    }
                }else{
                    if (mILivenessStrategy != null) {
                        mILivenessStrategy.setLivenessStrategySoundEnable(mIsEnableSound);
                    }
                }

                returnMsg(rectFaceModuleContext, false, "volume," + mIsEnableSound, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (!mIsCompletion) {
            //未结束只需要返回进度提示
            returnMsg(rectFaceModuleContext, false, "rect," + message, false);
            //已结束返回图片
            if (status == FaceStatusEnum.OK) {
                mIsCompletion = true;
                Set<Map.Entry<String, String>> sets = base64ImageMap.entrySet();
                String nFilePath = "";
                for (Map.Entry<String, String> entry : sets) {
                    if(!base64){
                        Bitmap bmp = base64ToBitmap(entry.getValue());
                         if (filePath.equals("")) {
                             nFilePath = ImageSaveUtil.saveCameraBitmap(rectFaceModuleContext.getContext(), bmp, entry.getKey() + ".jpg");
                         } else {
                             nFilePath = ImageSaveUtil.saveCameraBitmap2(rectFaceModuleContext.getContext(), bmp, filePath);
                         }
                    }else{
                        nFilePath = entry.getValue();
                    }
                }
                returnMsg(rectFaceModuleContext, true, nFilePath, true);
            }
            // Counted for every callback that arrives before completion, including the final one.
            Ast.getInstance().faceHit("detect");
        }
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (!mIsCompletion) {
            //未结束只需要返回进度提示
            returnMsg(rectFaceModuleContext, false, "rect," + message, false);
            //已结束返回图片
            if (status == FaceStatusEnum.OK) {
                mIsCompletion = true;
                Set<Map.Entry<String, String>> sets = base64ImageMap.entrySet();
                JSONObject result = new JSONObject();
                try{
                    for (Map.Entry<String, String> entry : sets) {
                        String enKey=entry.getKey().toLowerCase();
                        if(!base64){
                            Bitmap bmp = base64ToBitmap(entry.getValue());
                            String nFilePath;
                            if (filePath.equals("")) {
                                nFilePath = ImageSaveUtil.saveCameraBitmap(rectFaceModuleContext.getContext(), bmp, enKey + ".jpg");
                            } else {
                                File file = new File(filePath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                nFilePath = ImageSaveUtil.saveCameraBitmap2(rectFaceModuleContext.getContext(), bmp, new File(file, enKey + ".jpg").getPath());
                            }
                            result.put(enKey,nFilePath);
                        }else{
                            result.put(enKey,entry.getValue());
                        }

                    }
                    returnMsg(rectFaceModuleContext, true, result, true);
                }catch (Exception e){
                    e.printStackTrace();
                    returnMsg(rectFaceModuleContext, false, "rect,图片保存失败", true);
                }
            }
            Ast.getInstance().faceHit("liveness");
        }
    }

    /**
     * -1 means no override: startPreview then uses the angle computed from the display as the
     * preview degree.
     */
    int mDegree;
    /**
     * 指定地址摄像头
     * 默认为前置摄像头
     */
    String mDesignationCamera;


    /**
     * 开始预览
     */
    protected void startPreview() {
        // Re-adds the holder callback because stopPreview removes it.
        if (mSurfaceView != null && mSurfaceView.getHolder() != null) {
            mSurfaceHolder = mSurfaceView.getHolder();
            mSurfaceHolder.addCallback(this);
        }

        // A failed open is only printed. mCamera stays null and the rest of the method is skipped,
        // with no message to JavaScript.
        if (mCamera == null) {
            try {
                mCamera = open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mCamera != null) {
            // Parameters are read from the camera once and reused on every later restart.
            if (mCameraParam == null) {
                // 设置参数
                mCameraParam = mCamera.getParameters();
            }
            mCameraParam.setPictureFormat(ImageFormat.JPEG);
            //根据设备屏幕方向和展示方式来判断是否需要将成像的方向进行旋转
            int degree = displayOrientation(rectFaceModuleContext.getContext());
            // The same angle is applied to the on-screen preview and stored as the "rotation"
            // parameter for captured pictures.
            mCamera.setDisplayOrientation(degree);
            mCameraParam.set("rotation", degree);
            //指定SDK识别图片时的角度
            if(mDegree!=-1){
                // The caller's degree overrides the display angle for the angle the SDK analyses
                // frames at.
                mPreviewDegree=mDegree;
            }else{
                mPreviewDegree = degree;
            }
            if (mIDetectStrategy != null) {
                mIDetectStrategy.setPreviewDegree(degree);
            }
            // The best preview size for the surface becomes the preview size, and mPreviewRect
            // covers the whole preview. The strategies created in onPreviewFrame take this rect.
            Point point = CameraPreviewUtils.getBestPreview(mCameraParam, new Point(mSurfaceWidth, mSurfaceHeight));
            mPreviewWidth = point.x;
            mPreviewHight = point.y;
            mPreviewRect.set(0, 0, mPreviewWidth, mPreviewHight);
            mCameraParam.setPreviewSize(mPreviewWidth, mPreviewHight);
            mCamera.setParameters(mCameraParam);
            try {
                mCamera.setPreviewDisplay(mSurfaceHolder);
                // Stopping before starting lets the new parameters and callbacks take effect when
                // the preview was already running.
                mCamera.stopPreview();
                mCamera.setErrorCallback(this);
                mCamera.setPreviewCallback(this);
                mCamera.startPreview();
                // 对焦
                if (mission != null) {
                    mission.cancel(true);
                }
                // Each restart replaces the old autofocus task and executor. The new task first
                // runs after 2 seconds and then every 2 seconds.
                if (service != null) {
                    service.shutdownNow();
                }
                service = Executors.newSingleThreadScheduledExecutor();
                mission = service.scheduleAtFixedRate(runnable, 2, 2, TimeUnit.SECONDS);
            } catch (RuntimeException e) {
                // On failure the camera is released and set to null, so the next startPreview
                // opens it again.
                e.printStackTrace();
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
                CameraUtils.releaseCamera(mCamera);
                mCamera = null;
            }
        }
    }

    /**
     * The executor and task that drive periodic autofocus; startPreview creates them and
     * stopPreview cancels them.
     */
    private ScheduledExecutorService service;
    private ScheduledFuture<?> mission;

    /**
     * Position and size of the embedded view, passed to RelativeLayout params as pixel margins and
     * dimensions. A width or height of 0 is replaced by MATCH_PARENT.
     */
    public int x = 0;
    public int y = 0;
    public int w = 0;
    public int h = 0;
    public String rectType="";

    protected Camera mCamera;
    protected Camera.Parameters mCameraParam;

    protected SurfaceView mSurfaceView;
    protected SurfaceHolder mSurfaceHolder;
    /**
     * Set by open() and read by displayOrientation to look up the sensor orientation.
     */
    protected int mCameraId;
    protected int mPreviewHight;
    protected int mPreviewWidth;

    protected int mPreviewDegree;
    /**
     * At most one of the two exists at a time, chosen by rectType on the first frame; stopPreview
     * resets both to null.
     */
    protected IDetectStrategy mIDetectStrategy;
    protected ILivenessStrategy mILivenessStrategy;
    protected BroadcastReceiver mVolumeReceiver;
    /**
     * Written by JavaScript calls and by volume broadcasts, and read when a strategy is created on
     * the camera callback path.
     */
    protected volatile boolean mIsEnableSound = true;
    protected boolean mIsCreateSurface = false;
    protected int mSurfaceWidth = 0;
    protected int mSurfaceHeight = 0;
    private Rect mPreviewRect = new Rect();
    /**
     * Set once a strategy reports OK. From then on onPreviewFrame and both completion callbacks
     * ignore further work until openRectface resets it.
     */
    protected volatile boolean mIsCompletion = false;

    /**
     * 开关
     */
    protected boolean isRectFace= false;

    //打开摄像头
    private Camera open() {
        Camera camera = null;
        // No cameras gives null. Otherwise it searches for the first front-facing camera and falls
        // back to id 0 when none exists. A non-empty DesignationCamera is parsed as a camera id
        // and opened directly, e.g. "0" opens camera 0. A non-numeric value or a busy camera
        // throws, and startPreview catches that.
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            return null;
        }
        int index = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        while (index < numCameras) {
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                break;
            }
            index++;
        }
        if(mDesignationCamera.equals("")){
            if (index < numCameras) {
                camera = Camera.open(index);
                mCameraId = index;
            } else {
                camera = Camera.open(0);
                mCameraId = 0;
            }
        }else{
            int DesignationCamera=Integer.parseInt(mDesignationCamera);
            camera = Camera.open(DesignationCamera);
            mCameraId = DesignationCamera;
        }

        return camera;
    }

    /**
     * Asks the held camera to autofocus and ignores the outcome. It runs on the executor thread,
     * so it reads mCamera at the moment it fires.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (mCamera != null) {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {

                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                    }

                });
            }
        }
    };

    /**
     * Turns the display rotation into a camera display orientation. Front cameras get the mirrored
     * form: sensor 270 at rotation 0 gives (270+0)%360=270, then (360-270)%360=90. Back cameras
     * use (sensor − rotation + 360) % 360: sensor 90 at rotation 0 gives 90. Without the
     * Gingerbread check passing, the result is (360 − rotation) % 360, so rotation 90 gives 270.
     */
    private int displayOrientation(final Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result = (0 - degrees + 360) % 360;
        if (APIUtils.hasGingerbread()) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraId, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                result = (info.orientation - degrees + 360) % 360;
            }
        }
        return result;
    }



    /**
     * Decodes NO_WRAP Base64 into bytes and then into a Bitmap. BitmapFactory returns null when
     * the bytes are not an image it can read.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

}
