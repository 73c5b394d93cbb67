// Stand-in for the APICloud engine's JS call context (stubs/): the params of one JS call and its callback.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;


import org.json.JSONObject;

public class UZModuleContext {
    /** The JS function given to the call. */
    public interface Callback {
        void call(JSONObject ret);
    }

    private final JSONObject params;
    private final UZWebView webView;
    private Callback callback;

    public UZModuleContext(JSONObject params, UZWebView webView, Callback callback) {
        this.params = params;
        this.webView = webView;
        this.callback = callback;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    public double optDouble(String name, double fallback) {
        return params.optDouble(name, fallback);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public Context getContext() {
        return webView.getActivity();
    }

    /** fs:// is the app's files folder, cache:// its cache folder; other paths stay as they are. */
    public String makeRealPath(String path) {
        if (path.startsWith("fs://")) {
            return getContext().getFilesDir().getAbsolutePath() + "/" + path.substring(5);
        }
        if (path.startsWith("cache://")) {
            return getContext().getCacheDir().getAbsolutePath() + "/" + path.substring(8);
        }
        return path;
    }

    /** Hands ret to the JS callback; once delete is true the callback gets nothing more. */
    public void success(JSONObject ret, boolean delete) {
        Callback target = callback;
        if (delete) {
            callback = null;
        }
        if (target != null) {
            target.call(ret);
        }
    }
}
