// Stand-in for the face SDK (stubs/), which no registry serves: a plain capture screen. The engine's licence
// is refused here, so it looks at no frame; its completion callback is where a licensed engine
// hands over the capture.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.IDetectStrategyCallback;

import java.util.HashMap;

public class FaceDetectActivity extends Activity implements IDetectStrategyCallback {
    protected volatile boolean mIsCompletion = false;
    protected TextView mTipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTipsView = new TextView(this);
        mTipsView.setText("请将脸移入取景框");
        setContentView(mTipsView);
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mTipsView.setText(message);
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }
}
