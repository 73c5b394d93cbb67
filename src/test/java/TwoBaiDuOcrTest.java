/*
 * Drives the twoBaiDuOcr module through Page as a page's JS would. Each test starts a fresh page
 * on example/config.xml, and most first fetch a token. A capture is two page lines: the call that
 * opens the camera screen, which replies with nothing, then a picture line that gives the screen a
 * file and yields the single reply.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoBaiDuOcrTest {
    /**
     * Replaced by a new page in tests that need other keys.
     */
    private Page page;

    @Before
    public void start() throws Exception {
        page = Page.start(Replies.CONFIG);
    }

    private JSONObject token() throws Exception {
        return Replies.only(page.run("twoBaiDuOcr.initAccessToken"));
    }

    private JSONObject capture(String method, String picture) throws Exception {
        // An empty list proves the call itself replies with nothing; the answer comes only after
        // the picture.
        assertEquals(List.of(), page.run("twoBaiDuOcr." + method));
        return Replies.only(page.run("picture " + picture));
    }

    /** A picture whose printed text is the given lines. */
    private static String card(String text) throws Exception {
        byte[] plain = Files.readAllBytes(new File("example/face1.jpg").toPath());
        byte[] comment = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(plain, 0, 2);
        // The two-byte big-endian length counts itself. Example: 30 bytes of text give 32, written
        // as 0x00 then 0x20. The casts keep only the high and low bytes.
        out.write(new byte[] {(byte) 0xFF, (byte) 0xFE, (byte) ((comment.length + 2) >> 8), (byte) (comment.length + 2)});
        out.write(comment);
        out.write(plain, 2, plain.length - 2);
        File file = File.createTempFile("card", ".jpg");
        Files.write(file.toPath(), out.toByteArray());
        return file.getPath();
    }

    @Test
    public void tokenThenVehicleLicence() throws Exception {
        JSONObject token = token();
        assertTrue(token.getBoolean("status"));
        assertEquals("token成功获取", token.getString("msg"));
        JSONObject licence = capture("vehicleLicense", "example/vehicle.jpg");
        assertTrue(licence.getBoolean("status"));
        assertEquals("京A12345", licence.getString("licenseNumber"));
        assertEquals("大众汽车牌SVW7180", licence.getString("brandModel"));
        assertEquals("北京市海淀区上地十街10号", licence.getString("adress"));
        assertEquals("小型轿车", licence.getString("vehicleType"));
        // The saved imagePath file holds exactly the bytes of the given picture.
        assertArrayEquals(Files.readAllBytes(new File("example/vehicle.jpg").toPath()),
                Files.readAllBytes(new File(licence.getString("imagePath")).toPath()));
    }

    @Test
    public void emptyKeyFailsTheSignIn() throws Exception {
        // Discards the page from start() and restarts on a config whose keys are empty.
        page = Page.start(Replies.emptyKeys());
        JSONObject token = token();
        assertFalse(token.getBoolean("status"));
        assertEquals("token获取失败", token.getString("msg"));
    }

    @Test
    public void captureBeforeTheTokenRepliesWithThePath() throws Exception {
        // A capture made before any token still replies, with status false and the path of the
        // saved picture.
        JSONObject reply = capture("bankcard", "example/bankcard.jpg");
        assertFalse(reply.getBoolean("status"));
        assertEquals("token还未成功获取", reply.getString("msg"));
        assertTrue(new File(reply.getString("imagePath")).exists());
    }

    @Test
    public void vehiclePhotoLackingAFieldOrTextIsAnError() throws Exception {
        token();
        // Text holding only some of the licence's fields gives a recognition error, not a partial
        // result.
        JSONObject lacking = capture("vehicleLicense", card("号牌号码 京A12345\n所有人 张三\n"));
        assertFalse(lacking.getBoolean("status"));
        assertEquals("识别错误", lacking.getString("msg"));
        // face1.jpg has no comment segment, so no text is found.
        JSONObject blank = capture("vehicleLicense", "example/face1.jpg");
        assertFalse(blank.getBoolean("status"));
        assertTrue(blank.getString("msg"), blank.getString("msg").contains("no text"));
    }

    @Test
    public void bankcardPassesTheAnswerOn() throws Exception {
        token();
        JSONObject card = capture("bankcard", "example/bankcard.jpg");
        assertTrue(card.getBoolean("status"));
        // The recognizer's answer is passed on unchanged under "result".
        assertEquals("6222 0200 0011 2233 445", card.getJSONObject("result").getString("bank_card_number"));
        assertEquals("工商银行", card.getJSONObject("result").getString("bank_name"));
        assertEquals(1, card.getJSONObject("result").getInt("bank_card_type"));
        assertTrue(card.has("imagePath"));
    }

    @Test
    public void idCardSidesCarryTheirOwnFields() throws Exception {
        token();
        JSONObject front = capture("idCardFront", "example/idcard_front.jpg");
        assertEquals("front", front.getString("idCardSide"));
        assertEquals("张三", front.getString("name"));
        assertEquals("110101199001011234", front.getString("idNumber"));
        // Each side's reply carries only that side's fields.
        assertFalse(front.has("expiryDate"));
        JSONObject back = capture("idCardBack", "example/idcard_back.jpg");
        assertEquals("back", back.getString("idCardSide"));
        assertEquals("北京市公安局海淀分局", back.getString("issueAuthority"));
        assertEquals("20350601", back.getString("expiryDate"));
        assertFalse(back.has("name"));
    }

    @Test
    public void cancelledScreenRepliesFalse() throws Exception {
        token();
        assertEquals(List.of(), page.run("twoBaiDuOcr.vehicleLicense"));
        // With no picker open on the screen, back presses the back button. The module then replies
        // with the cancel message.
        JSONObject reply = Replies.only(page.run("back"));
        assertFalse(reply.getBoolean("status"));
        assertEquals("取消识别", reply.getString("msg"));
        // The finished screen was handed to onActivityResult and cleared by Page.
        assertEquals(null, page.screen);
    }

    @Test
    public void nativeModelsInitAndReleaseWithoutAReply() throws Exception {
        token();
        // initCameraNative replies with nothing. The test passes if neither it nor the close that
        // follows throws.
        assertEquals(List.of(), page.run("twoBaiDuOcr.initCameraNative"));
        page.close();
    }
}
