/*
 * Exposes OCR capture and recognition to the host's JavaScript layer. Each jsmethod_ stores the
 * caller's context in mJsCallback, then does one of three things: fetches an access token,
 * initializes the native camera model, or opens CameraActivity to capture a photo into a fresh
 * file. onActivityResult routes the captured image by request code either to RecognizeService
 * (vehicle licence, bank card) or to recIDCard (ID card sides). Each async listener answers the
 * stored context at most once with a JSON object carrying status, then clears it. Recognition
 * depends on jsmethod_initAccessToken having succeeded. imagePath and mJsCallback are single
 * shared fields, so only the most recent request is tracked.
 */
package com.fenvotra.twobaiduocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host builds each instance with a web view. All fields below are per instance and are shared
 * by every JS call and every result callback.
 */
public class  TwoBaiDuOcr extends UZModule {
    /**
     * Read from the "twoBaiDuOcr" feature configuration each time jsmethod_initAccessToken runs,
     * and handed straight to the SDK.
     */
    private String apiKey;

    private String secretKey;

    /**
     * Set to true only in the token success callback and never reset. onActivityResult checks it
     * before any recognition starts.
     */
    private boolean hasGotToken = false;



    /**
     * Returns the flag. When the flag is false it also shows a long toast, so every failed check
     * shows the message again.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            toastText("token还未成功获取");
        }
        return hasGotToken;
    }





    /**
     * Reads the key pair, then asks the OCR singleton for a token. Success answers status true;
     * failure shows a toast and answers status false. Either way the context is cleared, so a
     * second answer cannot follow.
     */
    public void jsmethod_initAccessToken(UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        apiKey = getFeatureValue("twoBaiDuOcr", "apiKey");
        secretKey = getFeatureValue("twoBaiDuOcr", "secretKey");
        // The listeners read mJsCallback when they fire, not the moduleContext passed in. If
        // another jsmethod runs before the token returns, the context stored last receives this
        // answer.
        OCR.getInstance(context()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                hasGotToken = true;
                if(mJsCallback != null){
                    try{
                        JSONObject ret = new JSONObject();
                        ret.put("status", true);
                        ret.put("msg", "token成功获取");
                        mJsCallback.success(ret,true);
                        mJsCallback = null;
                    }catch (JSONException e1){
                        e1.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                toastText("AK，SK方式获取token失败");
                if(mJsCallback != null){
                    try{
                        JSONObject ret = new JSONObject();
                        ret.put("status", false);
                        ret.put("msg", "token获取失败");
                        mJsCallback.success(ret,true);
                        mJsCallback = null;
                    }catch (JSONException e1){
                        e1.printStackTrace();
                    }
                }
            }
        }, context().getApplicationContext(), apiKey, secretKey);
    }

    /**
     * Loads the native camera model using the license held by the OCR singleton. It pairs with the
     * manual-native ID card captures below and with CameraNativeHelper.release in onClean. The
     * context is stored, but the init callback defines only onError, which sends nothing to JS.
     */
    public void jsmethod_initCameraNative(UZModuleContext moduleContext){
        mJsCallback = moduleContext;
        CameraNativeHelper.init(context(), OCR.getInstance(context()).getLicense(), new CameraNativeHelper.CameraNativeInitCallback() {
            @Override
            public void onError(int errorCode, Throwable e) {
                // Loading, authorization and init failures are ignored.
                switch (errorCode) {
                    case 10:
                    case 11:
                    case 12:
                        break;
                    default:
                        String.valueOf(errorCode);
                }
            }
        });
    }




    /**
     * Overwritten with a new save-file path by every capture method. Every result, including
     * failures, reports this field, so it always names the most recent capture.
     */
    private String imagePath;
    /**
     * The request codes (120 vehicle, 111 bank card, 102 ID card) are how onActivityResult picks a
     * recognizer, so they must stay distinct.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 120;
    /**
     * Captures with the general content type. All vehicle-licence handling happens after the photo
     * returns, in RecognizeService.recVehicleLicense.
     */
    public void jsmethod_vehicleLicense(UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        imagePath = FileUtil.getSaveFile(context().getApplicationContext()).getAbsolutePath();
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, imagePath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
    }


    private static final int REQUEST_CODE_BANKCARD = 111;
    /**
     * Same flow as the vehicle licence, but it asks CameraActivity for its bank-card content type
     * and uses its own request code.
     */
    public void jsmethod_bankcard(UZModuleContext moduleContext){
        mJsCallback = moduleContext;
        Intent intent = new Intent(context(), CameraActivity.class);
        imagePath = FileUtil.getSaveFile(context().getApplicationContext()).getAbsolutePath();
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, imagePath);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_BANK_CARD);
        startActivityForResult(intent, REQUEST_CODE_BANKCARD);

    }



    /**
     * Both ID card sides share REQUEST_CODE_CAMERA. The side is told apart later from the content
     * type CameraActivity returns in the result Intent, not from the request code.
     */
    public void jsmethod_idCardFront(UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        imagePath = FileUtil.getSaveFile(context().getApplicationContext()).getAbsolutePath();
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, imagePath);
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Mirror of jsmethod_idCardFront with the back-side content type. It also needs
     * jsmethod_initCameraNative to have run, because manual mode leaves model setup to the caller.
     */
    public void jsmethod_idCardBack(UZModuleContext moduleContext) {
        mJsCallback = moduleContext;
        imagePath = FileUtil.getSaveFile(context().getApplicationContext()).getAbsolutePath();
        Intent intent = new Intent(context(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, imagePath);
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Shared by both ID card captures. A forward use in the methods above is legal because this is
     * a static constant.
     */
    private static final int REQUEST_CODE_CAMERA = 102;


    //带有一个结果回调
    private UZModuleContext mJsCallback;
    /**
     * The order of checks is token first, then cancel, then dispatch. Without a token even a
     * cancelled capture is answered with the token message. A cancelled capture falls through
     * harmlessly, since every recognizer branch below also requires RESULT_OK. Example: the user
     * backs out of the bank-card camera, so resultCode is RESULT_CANCELED. JS gets status false
     * plus imagePath, and no branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a token, the caller gets status false together with the captured path, and
        // nothing is recognized.
        if(!checkTokenStatus()){
            if(mJsCallback != null){
                try{
                    JSONObject ret = new JSONObject();
                    ret.put("status", false);
                    ret.put("msg", "token还未成功获取");
                    ret.put("imagePath",imagePath);
                    mJsCallback.success(ret,true);
                    mJsCallback = null;
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            return;
        }
        // A screen left without a picture is answered with status false.
        if(resultCode != Activity.RESULT_OK && mJsCallback != null){
            try{
                JSONObject ret = new JSONObject();
                ret.put("status", false);
                ret.put("msg", "取消识别");
                ret.put("imagePath",imagePath);
                mJsCallback.success(ret,true);
                mJsCallback = null;
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        // Sends the captured file to the vehicle-licence recognizer. The listener answers
        // asynchronously using the imagePath current at that time.
        if(requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK){
            RecognizeService.recVehicleLicense(context(), imagePath,
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            // A null result sends no answer and leaves mJsCallback set for
                            // whatever finishes next.
                            if(result != null){
                                if(mJsCallback != null){
                                    try {
                                        JSONObject response = new JSONObject(result);
                                        // getJSONObject throws if words_result or any of the ten
                                        // named fields is absent. One missing field therefore
                                        // turns the whole reply into the status-false answer in
                                        // the catch below, with no partial data.
                                        JSONObject wordsResult = response.getJSONObject("words_result");
                                        String brandModel = wordsResult.getJSONObject("品牌型号").getString("words");


                                        String issueDate = wordsResult.getJSONObject("发证日期").getString("words");

                                        String usageNature = wordsResult.getJSONObject("使用性质").getString("words");

                                        String engineNumber = wordsResult.getJSONObject("发动机号码").getString("words");

                                        String licenseNumber = wordsResult.getJSONObject("号牌号码").getString("words");

                                        String owner = wordsResult.getJSONObject("所有人").getString("words");

                                        String address = wordsResult.getJSONObject("住址").getString("words");

                                        String registrationDate = wordsResult.getJSONObject("注册日期").getString("words");

                                        String vehicleCode = wordsResult.getJSONObject("车辆识别代号").getString("words");

                                        String vehicleType = wordsResult.getJSONObject("车辆类型").getString("words");


                                        // Flattens each field's "words" text into top-level keys
                                        // beside status, msg and imagePath.
                                        JSONObject ret = new JSONObject();
                                        ret.put("status", true);
                                        ret.put("msg", "识别成功");
                                        ret.put("imagePath",imagePath);
                                        ret.put("brandModel", brandModel);
                                        ret.put("issueDate", issueDate);
                                        ret.put("usageNature", usageNature);
                                        ret.put("engineNumber", engineNumber);
                                        ret.put("licenseNumber", licenseNumber);
                                        ret.put("owner", owner);
                                        ret.put("adress", address);
                                        ret.put("registrationDate", registrationDate);
                                        ret.put("vehicleCode", vehicleCode);
                                        ret.put("vehicleType", vehicleType);
                                        mJsCallback.success(ret,true);
                                        mJsCallback = null;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        try{
                                            JSONObject ret = new JSONObject();
                                            ret.put("status", false);
                                            ret.put("msg", "识别错误");
                                            ret.put("imagePath",imagePath);
                                            mJsCallback.success(ret,true);
                                            mJsCallback = null;
                                            } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }

                            }

                        }

                        // A non-null error passes its message to JS. The else branch repeats the
                        // same answer without the callback null check.
                        @Override
                        public void onError(OCRError error) {
                            if(error != null){
                                if(mJsCallback != null){
                                    try{
                                        JSONObject ret = new JSONObject();
                                        ret.put("status", false);
                                        ret.put("msg", error.getMessage());
                                        ret.put("imagePath",imagePath);
                                        mJsCallback.success(ret,true);
                                        mJsCallback = null;
                                    }catch (JSONException e1){
                                        e1.printStackTrace();
                                    }
                                }
                            }else{
                                try{
                                    JSONObject ret = new JSONObject();
                                    ret.put("status", false);
                                    ret.put("msg", error.getMessage());
                                    ret.put("imagePath",imagePath);
                                    mJsCallback.success(ret,true);
                                    mJsCallback = null;
                                }catch (JSONException e1){
                                    e1.printStackTrace();
                                }
                            }
                        }
                    });
        }
        // Sends the image to the bank-card recognizer.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            RecognizeService.recBankCard(context(), imagePath,
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            if(result != null){
                                if(mJsCallback != null){
                                    try{
                                        // Unlike the other recognizers, this returns the
                                        // recognizer's raw JSON unchanged and only adds status and
                                        // imagePath. There is no msg key on success, and the field
                                        // names are whatever the service returns.
                                        JSONObject ret = new JSONObject(result);
                                        ret.put("status", true);
                                        ret.put("imagePath",imagePath);
                                        mJsCallback.success(ret,true);
                                        mJsCallback = null;
                                    }catch (JSONException e1){
                                        e1.printStackTrace();
                                    }
                                }

                            }
                        }
                        @Override
                        public void onError(OCRError error) {
                            // Reports a fixed message rather than the SDK error text. A null error
                            // sends nothing.
                            if(error != null){
                                if(mJsCallback != null){
                                    try{
                                        JSONObject ret = new JSONObject();
                                        ret.put("status", false);
                                        ret.put("msg", "识别错误");
                                        ret.put("imagePath",imagePath);
                                        mJsCallback.success(ret,true);
                                        mJsCallback = null;
                                    }catch (JSONException e1){
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }
                    });
        }




        // No answer is sent when data is null or the content type is empty or unrecognized, so the
        // stored context stays set.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_FRONT,imagePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard(IDCardParams.ID_CARD_SIDE_BACK,imagePath);
                    }
                }
            }
        }

    }

    /**
     * Builds the request from the shared imagePath file. Direction and risk detection are enabled,
     * and the image is compressed to quality 30 to keep uploads short.
     */
    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长
        param.setImageQuality(30);
        // 设置是否检测风险身份证
        param.setDetectRisk(true);

        // The callback answers mJsCallback rather than a captured context, like every other
        // listener here.
        OCR.getInstance(context()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if(mJsCallback != null){
                        try{
                            JSONObject ret = new JSONObject();
                            ret.put("riskType", result.getRiskType());
                            ret.put("imageStatus", result.getImageStatus());
                            ret.put("idCardSide", result.getIdCardSide());
                            ret.put("status", true);
                            ret.put("imagePath", imagePath);
                            // Common fields are always filled. Only a side reported as "front"
                            // adds the personal fields, and only "back" adds the validity and
                            // authority fields. Any other value returns just the common set.
                            if(result.getIdCardSide().equals("front")){
                                ret.put("address", result.getAddress());
                                ret.put("birthday", result.getBirthday());
                                ret.put("idNumber", result.getIdNumber());
                                ret.put("ethnic", result.getEthnic());
                                ret.put("gender", result.getGender());
                                ret.put("name", result.getName());
                            } else if(result.getIdCardSide().equals("back")){
                                ret.put("expiryDate", result.getExpiryDate());
                                ret.put("issueAuthority", result.getIssueAuthority());
                                ret.put("signDate", result.getSignDate());
                            }
                            mJsCallback.success(ret, true);
                            mJsCallback = null;
                        }catch (JSONException e1){
                            e1.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // A null error sends nothing.
                if (error != null) {
                   if(mJsCallback != null){
                       try{
                           JSONObject ret = new JSONObject();
                           ret.put("status", false);
                           ret.put("msg", error.getMessage());
                           ret.put("imagePath",imagePath);
                           mJsCallback.success(ret,true);
                           mJsCallback = null;
                       }catch (JSONException e1){
                           e1.printStackTrace();
                       }
                   }
                }
            }
               });
        }


    /**
     * Posts the toast to the UI thread, so helpers and SDK callbacks can call this from any
     * thread.
     */
    private void toastText(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context().getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns false right after showing the permission request, with request code 1000. The user's
     * answer arrives later, so a caller must check again rather than wait on this return value.
     */
    private boolean checkGalleryPermission() {
        int ret = ActivityCompat.checkSelfPermission(context(), Manifest.permission
                .READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000);
            return false;
        }
        return true;
    }

    /**
     * Releases the native model that manual mode leaves loaded. It also drops the pending context,
     * so SDK results that arrive afterwards find no callback and answer nothing.
     */
    @Override
    protected void onClean() {
        // 释放内存资源
        CameraNativeHelper.release();
        if(mJsCallback != null){
            mJsCallback = null;
        }
    }


    /**
     * The host web view is passed to UZModule, which supplies context(), activity() and the
     * activity-result routing used above.
     */
    public TwoBaiDuOcr(UZWebView webView) {
        super(webView);
    }
}
