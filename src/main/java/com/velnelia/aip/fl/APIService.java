/*
 * Every request goes through request(). A pool thread posts JSON to the cloud address plus a path,
 * sorts the answer into a result or a FaceError, and posts the listener call to handler's looper.
 * The token call stores the token. face() then appends that token to each later add or search, so
 * reg and identify called before a successful token call send an empty access_token. Groups come
 * from ZyBaiduFace.group_id_list when it is set, and otherwise from setGroupId.
 */
package com.velnelia.aip.fl;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.velnelia.aip.fl.exception.FaceError;
import com.velnelia.aip.fl.model.AccessToken;
import com.velnelia.aip.fl.model.RegResult;
import com.velnelia.aip.fl.utils.Base64RequestBody;
import com.velnelia.aip.fl.utils.OnResultListener;
import com.velnelia.zybaiduface.ZyBaiduFace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * The face cloud's REST API: a token from the AK and SK, adding a user's face, and searching
 * groups for a face. Requests run in the background; answers come back on the main thread.
 */
public class APIService {
    /** The system property that sets the cloud's address, so that a run can point it elsewhere. */
    public static final String CLOUD_PROPERTY = "zybaiduface.cloud";
    /**
     * Used only when the CLOUD_PROPERTY system property is unset. The property is read on each
     * request, so changing it takes effect on the next call.
     */
    private static final String DEFAULT_CLOUD = "https://aip.baidubce.com";
    /** The error code of an answer that could not be had or read. */
    public static final int ERROR_NETWORK = -1;
    /** The error code of an AK and SK that the cloud refused. */
    public static final int ERROR_SIGN_IN = 401;

    private static final APIService INSTANCE = new APIService();

    /**
     * Starts on the process's main looper, so answers reach the main thread even if init is never
     * called.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until setGroupId, and group() falls back to it.
     */
    private String groupId;
    /**
     * Starts empty and is overwritten only when a token answer parses without error. AccessToken
     * makes it empty when the answer has no access_token.
     */
    private String accessToken = "";

    /**
     * Turns an answer that carries no error into the listener's type. It runs on the pool thread,
     * before the listener call is posted.
     */
    private interface Parser<T> {
        T parse(JSONObject json);
    }

    public static APIService getInstance() {
        return INSTANCE;
    }

    /** Answers come back on the main thread of context's app. */
    public void init(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The token request has no body, so post() sends a bare POST with the credentials in the query
     * string.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, final String ak, final String sk) {
        // A key missing from config.xml is null: it goes as an empty one, which the cloud refuses.
        request("/oauth/2.0/token?grant_type=client_credentials&client_id=" + Uri.encode(ak == null ? "" : ak)
                + "&client_secret=" + Uri.encode(sk == null ? "" : sk), null, new Parser<AccessToken>() {
            @Override
            public AccessToken parse(JSONObject json) {
                AccessToken token = new AccessToken(json);
                // Storing the token here, on the pool thread, means it is already set when the
                // listener runs and makes its next call.
                accessToken = token.getAccessToken();
                return token;
            }
        }, listener);
    }

    /** Adds the face in file to user uid of group_id, or of the group from init. */
    public void reg(OnResultListener<RegResult> listener, final File file, final String uid, final String name) {
        face("/rest/2.0/face/v3/faceset/user/add", new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                // The add request uses the same group field as search for its group_id. With
                // group_id_list set to "" this becomes groupId.
                return image(file).put("group_id", group(ZyBaiduFace.group_id_list)).put("user_id", uid)
                        .put("user_info", name).put("quality_control", ZyBaiduFace.quality_control)
                        .put("liveness_control", ZyBaiduFace.liveness_control)
                        .put("action_type", ZyBaiduFace.action_type);
            }
        }, listener);
    }

    /** Searches group_id_list, or the group from init, for the face in file. */
    public void identify(OnResultListener<RegResult> listener, final File file) {
        face("/rest/2.0/face/v3/search", new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                JSONObject body = image(file).put("group_id_list", group(ZyBaiduFace.group_id_list))
                        .put("quality_control", ZyBaiduFace.quality_control)
                        .put("liveness_control", ZyBaiduFace.liveness_control)
                        .put("max_user_num", ZyBaiduFace.max_user_num);
                // user_id is sent only when it is non-empty, which narrows the search to that one
                // user.
                return ZyBaiduFace.user_id.equals("") ? body : body.put("user_id", ZyBaiduFace.user_id);
            }
        }, listener);
    }

    /**
     * Example: "x,g2" is sent as given, while null and "" both become groupId, which may itself be
     * null.
     */
    private String group(String given) {
        return given == null || given.equals("") ? groupId : given;
    }

    private static JSONObject image(File file) throws Exception {
        // The whole file is read into memory. NO_WRAP keeps the base64 free of line breaks inside
        // the JSON string.
        return new JSONObject().put("image", Base64.encodeToString(Base64RequestBody.readFile(file), Base64.NO_WRAP))
                .put("image_type", "BASE64");
    }

    private void face(String path, Callable<JSONObject> body, OnResultListener<RegResult> listener) {
        // The token is read when the call is made, not when the request runs. A token that arrives
        // later does not change requests already queued.
        request(path + "?access_token=" + Uri.encode(accessToken), body, new Parser<RegResult>() {
            @Override
            public RegResult parse(JSONObject json) {
                // The result keeps the whole answer as a string, so callers parse it again for the
                // fields they need.
                return new RegResult(json.toString());
            }
        }, listener);
    }

    private <T> void request(final String path, final Callable<JSONObject> body, final Parser<T> parser,
                             final OnResultListener<T> listener) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                FaceError error = null;
                try {
                    // The body's Callable runs here, on the pool thread. This means reading the
                    // image file, and a failure to read it, happen in the background.
                    JSONObject json = post(System.getProperty(CLOUD_PROPERTY, DEFAULT_CLOUD) + path,
                            body == null ? null : body.call());
                    // error_code is checked first. optInt gives 0 when the key is absent, so only
                    // answers with a nonzero code take this branch.
                    if (json.optInt("error_code") != 0) {
                        error = new FaceError(json.optInt("error_code"), json.optString("error_msg"));
                    } else if (json.has("error")) {
                        // Answers with an "error" key, such as a refused AK or SK, become
                        // ERROR_SIGN_IN, carrying error_description as the message.
                        error = new FaceError(ERROR_SIGN_IN, json.optString("error_description"));
                    } else {
                        result = parser.parse(json);
                    }
                } catch (Exception e) {
                    // Covers connection failures, bodies that are not JSON and errors from the
                    // body Callable. String.valueOf turns a null message into "null".
                    error = new FaceError(ERROR_NETWORK, String.valueOf(e.getMessage()));
                }
                final T answer = result;
                final FaceError failure = error;
                // Exactly one of onError and onResult runs, on handler's looper. Callers under a
                // test runner must idle that looper to see it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onError(failure);
                        } else {
                            listener.onResult(answer);
                        }
                    }
                });
            }
        });
    }

    private static JSONObject post(String url, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // A status of 400 or more reads the error stream, so the cloud's JSON error body is
            // still parsed into error_code or error.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                stream.transferTo(answer);
            }
            return new JSONObject(answer.toString("UTF-8"));
        } finally {
            // Runs even when writing, reading or parsing throws.
            connection.disconnect();
        }
    }
}
