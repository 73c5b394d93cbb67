// The start: a page runner that does the APICloud engine's part under Robolectric and no more.
//   mvn -q test -Dtest=Page -Dpage=example/ocr.page
// A page stands in for the page's JS, one line a step (# starts a comment):
//   module.method {json}  calls jsmethod_method on the module that module.json names and prints
//                         each reply as "module.method -> {json}"
//   picture FILE          the user gives FILE to the screen that the last call opened, or to the
//                         in-page camera of openRectface
//   back                  the user leaves the open screen
// The page's config.xml sits beside it. When the page ends, its modules get onClean.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.velnelia.aip.fl.APIService;
import com.velnelia.zybaiduface.ZyBaiduFace;

import facecloud.FaceCloudServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class Page {
    /**
     * One server for every Page in this JVM: the first start creates it, and CLOUD_PROPERTY then
     * points APIService at it for all later pages, so what a test stores there stays for the next.
     */
    private static FaceCloudServer cloud;

    public Activity host;
    public UZWebView web;
    /**
     * Kept in module.json's order; a later entry with the same name replaces the earlier one.
     */
    public final Map<String, UZModule> modules = new LinkedHashMap<>();
    private final List<String> replies = new ArrayList<>();
    /** The screen that the last call opened, until it finishes. */
    public Activity screen;
    /**
     * The request code that opened screen; screenDone hands the result on only when it is zero or
     * more.
     */
    private int screenRequest;

    @Test
    public void run() throws Exception {
        String page = System.getProperty("page");
        if (page == null) {
            throw new IllegalArgumentException("give the page: -Dpage=example/face.page");
        }
        // A page with no parent directory gives new File(null, "config.xml"), which is config.xml
        // in the working directory.
        Page runner = start(new File(new File(page).getParentFile(), "config.xml"));
        for (String line : Files.readAllLines(new File(page).toPath())) {
            // Lines are not trimmed here; an indented "#" line still reaches run(), which skips
            // it.
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                runner.run(line).forEach(System.out::println);
            }
        }
        // Reached only if every line ran without throwing, so modules get onClean only then.
        runner.close();
    }

    /** Starts the host Activity, the face cloud's stand-in, a front camera, and the page's modules. */
    public static Page start(File config) throws Exception {
        Page page = new Page();
        if (cloud == null) {
            cloud = new FaceCloudServer();
            System.setProperty(APIService.CLOUD_PROPERTY, cloud.url());
        }
        // Camera 0 is a front camera turned 270 degrees, so code that opens a camera under
        // Robolectric finds one.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        // setup() runs create, start and resume, so the host can start screens at once.
        page.host = Robolectric.buildActivity(Activity.class).setup().get();
        page.web = new UZWebView(page.host, config);
        // module.json is read from the working directory, not the page's. Each class needs a
        // public constructor taking a UZWebView.
        JSONArray list = new JSONArray(new String(Files.readAllBytes(new File("module.json").toPath()), "UTF-8"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject module = list.getJSONObject(i);
            page.modules.put(module.getString("name"), (UZModule) Class.forName(module.getString("class"))
                    .getConstructor(UZWebView.class).newInstance(page.web));
        }
        return page;
    }

    /** Runs one line of a page; returns the replies that came since the last line. */
    public List<String> run(String line) throws Exception {
        // Limit 2 keeps the JSON whole, spaces and all: 'm.f {"a": 1}' gives "m.f" and '{"a": 1}'.
        String[] words = line.trim().split("\\s+", 2);
        if (words[0].equals("picture")) {
            picture(new File(words[1]));
        } else if (words[0].equals("back")) {
            back();
        } else if (!words[0].isEmpty() && !words[0].startsWith("#")) {
            call(words[0], words.length > 1 ? new JSONObject(words[1]) : new JSONObject());
        }
        // A screen that finished on this line hands on its result first, so settle also waits for
        // the requests that result starts.
        screenDone();
        settle();
        // Copied and then cleared, so each line returns only its own replies.
        List<String> out = new ArrayList<>(replies);
        replies.clear();
        return out;
    }

    /** The page closes. */
    public void close() {
        web.close();
    }

    private void call(final String name, JSONObject params) throws Exception {
        String[] parts = name.split("\\.", 2);
        UZModule module = modules.get(parts[0]);
        UZModuleContext context = new UZModuleContext(params, web, ret -> replies.add(name + " -> " + ret));
        // An unknown module name gives a NullPointerException here, and a name without "." an
        // ArrayIndexOutOfBoundsException.
        module.getClass().getMethod("jsmethod_" + parts[1], UZModuleContext.class).invoke(module, context);
        // Only the next started Activity is built, from its intent's component class, so the
        // screen the module asked for really runs.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        if (started != null) {
            screenRequest = started.requestCode;
            screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), started.intent).setup().get();
        }
    }

    /** The user gives the picture to the open screen, or to the in-page camera. */
    private void picture(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", Base64.encodeToString(bytes, Base64.NO_WRAP));
        // With no screen open, the picture goes to zyBaiduFace's in-page camera, read from its
        // private mCamera field.
        if (screen == null) {
            ZyBaiduFace face = (ZyBaiduFace) modules.get("zyBaiduFace");
            Field field = ZyBaiduFace.class.getDeclaredField("mCamera");
            field.setAccessible(true);
            Camera camera = (Camera) field.get(face);
            if (camera == null) {
                replies.add("picture: no screen or camera is open");
                return;
            }
            // The same bytes are a preview frame and, as base64, bestImage0.
            shadowOf(camera).invokePreviewCallback(bytes);
            if (face.rectType.equals("faceDetect")) {
                face.onDetectCompletion(FaceStatusEnum.OK, "采集成功", images);
            } else {
                livenessImages(images, ZyBaiduFace.livenessList);
                face.onLivenessCompletion(FaceStatusEnum.OK, "采集成功", images);
            }
        } else if (screen instanceof FaceDetectActivity) {
            ((FaceDetectActivity) screen).onDetectCompletion(FaceStatusEnum.OK, "采集成功", images);
        } else if (screen instanceof FaceLivenessActivity) {
            livenessImages(images, FaceSDKManager.getInstance().getFaceConfig().getLivenessTypeList());
            ((FaceLivenessActivity) screen).onLivenessCompletion(FaceStatusEnum.OK, "采集成功", images);
        } else {
            // Any other screen is taken to have started a picker for a result; with none, pick is
            // null and this throws.
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
    }

    /** A licensed engine gives a picture for each action too. */
    private static void livenessImages(HashMap<String, String> images, List<LivenessTypeEnum> actions) {
        // Every action gets the same picture as bestImage0.
        for (LivenessTypeEnum action : actions) {
            images.put(action.name(), images.get("bestImage0"));
        }
    }

    private void back() {
        if (screen != null) {
            // An open picker is cancelled first; only without one does the screen itself get the
            // back press.
            ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
            if (pick != null) {
                shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
            } else {
                screen.onBackPressed();
            }
        }
    }

    /** A screen that finished hands its result to the module that started it for one. */
    private void screenDone() {
        if (screen != null && screen.isFinishing()) {
            if (screenRequest >= 0) {
                web.onActivityResult(screenRequest, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
            // Cleared either way, so the next picture goes to the in-page camera.
            screen = null;
        }
    }

    /** Waits until the background requests are answered and the main thread has run their replies. */
    private void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // At most 10 seconds; replies that come later show up with a later line.
        long deadline = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // Three idle polls in a row, about 30 ms, because a reply run on the main looper can start
        // another request.
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
        // Runs the replies that the last task posted just before the pool went idle.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
