// Stand-in for the face SDK (stubs/), which no registry serves: what its two plain capture screens
// share. The engine's licence is refused here, so they look at no frame; their completion
// callbacks are where a licensed engine hands over the capture.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;

abstract class CaptureScreen extends Activity {
    protected volatile boolean mIsCompletion = false;
    protected TextView mTipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTipsView = new TextView(this);
        mTipsView.setText("请将脸移入取景框");
        setContentView(mTipsView);
    }

    /** Shows the message; the capture is complete when the status is OK. */
    void completion(FaceStatusEnum status, String message) {
        mTipsView.setText(message);
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }
}
