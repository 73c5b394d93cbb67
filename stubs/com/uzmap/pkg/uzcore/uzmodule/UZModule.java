// Stand-in for the APICloud engine's module base class (stubs/): only the members the modules call.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
        webView.addCleaner(this::onClean);
    }

    public Context context() {
        return webView.getActivity();
    }

    public Activity activity() {
        return webView.getActivity();
    }

    public void runOnUiThread(Runnable action) {
        webView.getActivity().runOnUiThread(action);
    }

    public void startActivity(Intent intent) {
        webView.getActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        webView.startActivityForResult(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Called when the page closes. */
    protected void onClean() {
    }

    /** A param of a feature in the page's config.xml, or null. */
    public String getFeatureValue(String feature, String param) {
        return webView.getFeatureValue(feature, param);
    }

    /** fixedOn and fixed name a frame and scrolling in the engine; this stand-in has one window. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        webView.getWindow().addView(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        webView.getWindow().removeView(view);
    }
}
