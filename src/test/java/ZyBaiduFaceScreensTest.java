import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZyBaiduFaceScreensTest {
    private static final String FACE = "example/face1.jpg";
    private Page page;

    @Before
    public void start() throws Exception {
        page = Page.start(Replies.CONFIG);
    }

    private Object result(String call) throws Exception {
        assertEquals(List.of(), page.run("zyBaiduFace." + call));
        JSONObject reply = Replies.only(page.run("picture " + FACE));
        assertTrue(reply.getBoolean("status"));
        assertNull("the screen closed", page.screen);
        return reply.get("result");
    }

    private File files(String name) {
        return new File(page.host.getFilesDir(), name);
    }

    @Test
    public void faceDetectSavesThePictureOrGivesItsBase64() throws Exception {
        assertEquals(files("bestImage0.jpg").getPath(), result("faceDetect"));
        assertTrue(files("bestImage0.jpg").length() > 0);
        assertEquals(files("mine/face.jpg").getPath(), result("faceDetect {\"filePath\":\"fs://mine/face.jpg\"}"));
        assertTrue(files("mine/face.jpg").length() > 0);
        assertEquals(Base64.encodeToString(Files.readAllBytes(new File(FACE).toPath()), Base64.NO_WRAP),
                result("faceDetect {\"base64\":true}"));
    }

    @Test
    public void faceLiveNamesEachPictureInLowerCase() throws Exception {
        JSONObject saved = (JSONObject) result("faceLive {\"eye\":true,\"head_up\":true,\"filePath\":\"fs://live/\"}");
        assertEquals(3, saved.length());
        assertEquals(files("live/headup.jpg").getPath(), saved.getString("headup"));
        assertTrue(files("live/eye.jpg").length() > 0);
        assertTrue(files("live/bestimage0.jpg").length() > 0);
        JSONObject plain = (JSONObject) result("faceLive {\"mouth\":true}");
        assertEquals(files("mouth.jpg").getPath(), plain.getString("mouth"));
        JSONObject base64 = (JSONObject) result("faceLive {\"mouth\":true,\"base64\":true}");
        assertEquals(Base64.encodeToString(Files.readAllBytes(new File(FACE).toPath()), Base64.NO_WRAP), base64.getString("mouth"));
    }

    @Test
    public void timeoutsReplyFalseAndClose() throws Exception {
        page.run("zyBaiduFace.faceDetect");
        ((FaceDetectActivity) page.screen).onDetectCompletion(FaceStatusEnum.Error_DetectTimeout, "timeout", null);
        assertEquals("采集超时", Replies.only(page.run("")).getString("result"));
        assertNull(page.screen);
        page.run("zyBaiduFace.faceLive {\"eye\":true}");
        ((FaceLivenessActivity) page.screen).onLivenessCompletion(FaceStatusEnum.Error_LivenessTimeout, "timeout", null);
        JSONObject reply = Replies.only(page.run(""));
        assertFalse(reply.getBoolean("status"));
        assertEquals("采集超时", reply.getString("result"));
        assertNull(page.screen);
    }

    @Test
    public void openRectfaceDetectsInThePageEachTimeItOpens() throws Exception {
        for (int time = 0; time < 2; time++) {
            JSONObject open = Replies.only(page.run("zyBaiduFace.openRectface {\"rect\":{\"x\":10,\"y\":20,\"w\":300,\"h\":400}}"));
            assertEquals("open,已打开", open.getString("result"));
            assertEquals(1, page.web.getWindow().getChildCount());
            assertEquals(400, page.web.getWindow().getChildAt(0).getLayoutParams().height);
            List<String> replies = page.run("picture " + FACE);
            assertEquals(3, replies.size());
            assertTrue(Replies.json(replies.get(0)).getString("result").startsWith("rect,人脸识别授权失败"));
            assertEquals("rect,采集成功", Replies.json(replies.get(1)).getString("result"));
            assertEquals(files("bestImage0.jpg").getPath(), Replies.json(replies.get(2)).getString("result"));
            page.run("zyBaiduFace.close");
        }
    }

    @Test
    public void openRectfaceLivenessGivesTheMapAndTellsOfVolume() throws Exception {
        page.run("zyBaiduFace.openRectface {\"type\":\"faceLive\",\"eye\":true,\"base64\":true}");
        page.host.sendBroadcast(new Intent(VolumeUtils.VOLUME_CHANGED_ACTION));
        JSONObject volume = Replies.only(page.run(""));
        assertTrue(volume.getString("result").startsWith("volume,"));
        List<String> replies = page.run("picture " + FACE);
        JSONObject result = Replies.json(replies.get(replies.size() - 1)).getJSONObject("result");
        assertTrue(result.has("eye"));
        assertTrue(result.has("bestimage0"));
    }

    @Test
    public void closePauseResumeAndSound() throws Exception {
        Object face = page.modules.get("zyBaiduFace");
        page.run("zyBaiduFace.openRectface");
        Camera camera = (Camera) Replies.field(face, "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());
        page.run("zyBaiduFace.setSound {\"isSound\":false}");
        assertEquals(false, Replies.field(face, "mIsEnableSound"));
        ExecutorService focus = (ExecutorService) Replies.field(face, "service");
        page.run("zyBaiduFace.pause");
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(focus.isShutdown());
        page.run("zyBaiduFace.resume");
        Camera resumed = (Camera) Replies.field(face, "mCamera");
        assertTrue(shadowOf(resumed).isPreviewing());
        page.host.sendBroadcast(new Intent(VolumeUtils.VOLUME_CHANGED_ACTION));
        assertTrue(Replies.only(page.run("")).getString("result").startsWith("volume,"));
        page.run("zyBaiduFace.close");
        assertTrue(shadowOf(resumed).isReleased());
        assertNull(Replies.field(face, "mCamera"));
        assertEquals(0, page.web.getWindow().getChildCount());
    }
}
