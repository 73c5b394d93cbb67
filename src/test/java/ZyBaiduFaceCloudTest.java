/*
 * Drives the zyBaiduFace module through Page against the cloud server that Page starts. Each test
 * gets its own group name from a static counter, so that one test's registrations go to a group of
 * its own. The tests cover init's required params and token, sign-in refusal, base64 conversion,
 * register's checks, login by search, group fallback, and the getPic and open capture screens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZyBaiduFaceCloudTest {
    private static int groups;
    private Page page;
    private String group;

    @Before
    public void start() throws Exception {
        page = Page.start(Replies.CONFIG);
        // Pre-increment, so the first test uses "group1", the next "group2", and so on.
        group = "group" + ++groups;
    }

    private JSONObject call(String call) throws Exception {
        // Every call here must give exactly one reply.
        return Replies.only(page.run("zyBaiduFace." + call));
    }

    private JSONObject init() throws Exception {
        // Supplies all three params that init requires, with this test's group as the fallback
        // group.
        return call("init {\"licenseID\":\"l\",\"licenseFileName\":\"f\",\"groupID\":\"" + group + "\"}");
    }

    private void register(String user, String picture) throws Exception {
        // The result holds the cloud's answer as a JSON string, and an error_code of 0 means the
        // face was added.
        JSONObject reply = call("register {\"user_id\":\"" + user + "\",\"name\":\"name-" + user + "\",\"filePath\":\"" + picture + "\"}");
        assertTrue(reply.toString(), reply.getBoolean("status"));
        assertEquals(0, new JSONObject(reply.getString("result")).getInt("error_code"));
    }

    @Test
    public void initNeedsLicenceAndGroupThenGetsAToken() throws Exception {
        // The checks run in order licenseID, licenseFileName, groupID. Each missing one gives its
        // own message in result, with no cloud request.
        assertEquals("licenseID不能为空", call("init").getString("result"));
        assertEquals("licenseFileName不能为空", call("init {\"licenseID\":\"l\"}").getString("result"));
        assertEquals("groupID不能为空", call("init {\"licenseID\":\"l\",\"licenseFileName\":\"f\"}").getString("result"));
        JSONObject token = init();
        assertTrue(token.getBoolean("status"));
        // On success, result is the token string itself.
        assertTrue(token.getString("result").startsWith("24."));
    }

    @Test
    public void initWithRefusedKeysRepliesTheErrorCode() throws Exception {
        page = Page.start(Replies.emptyKeys());
        JSONObject refused = init();
        assertFalse(refused.getBoolean("status"));
        // The refusal reaches the page as status false with the numeric code in result, 401 being
        // APIService's ERROR_SIGN_IN.
        assertEquals(401, refused.getInt("result"));
        // apiKey and secretKey passed in the params are used in place of the empty ones from
        // config.xml.
        JSONObject given = call("init {\"licenseID\":\"l\",\"licenseFileName\":\"f\",\"groupID\":\"g\",\"apiKey\":\"a\",\"secretKey\":\"s\"}");
        assertTrue(given.getBoolean("status"));
    }

    @Test
    public void pictureToBase64() throws Exception {
        assertEquals(Base64.encodeToString(Files.readAllBytes(new File("example/face2.jpg").toPath()), Base64.NO_WRAP),
                call("pictureToBase64 {\"filePath\":\"example/face2.jpg\"}").getString("result"));
        assertEquals("filePath文件不存在", call("pictureToBase64 {\"filePath\":\"fs://none.jpg\"}").getString("result"));
        assertEquals("图片地址不能为空", call("pictureToBase64").getString("result"));
    }

    @Test
    public void registerNeedsUserNameAndAnExistingFile() throws Exception {
        // Checks run uid, name, filePath, then whether the file exists; each failure has its own
        // message.
        assertEquals("uid不能为空", call("register {\"name\":\"n\",\"filePath\":\"example/face1.jpg\"}").getString("result"));
        assertEquals("name不能为空", call("register {\"user_id\":\"u\",\"filePath\":\"example/face1.jpg\"}").getString("result"));
        assertEquals("filePath不能为空", call("register {\"user_id\":\"u\",\"name\":\"n\"}").getString("result"));
        assertEquals("filePath文件不存在", call("register {\"user_id\":\"u\",\"name\":\"n\",\"filePath\":\"none.jpg\"}").getString("result"));
    }

    @Test
    public void loginFindsTheRegisteredFaceOrRefuses() throws Exception {
        init();
        register("u1", "example/face1.jpg");
        register("u2", "example/face2.jpg");
        JSONObject second = call("login {\"filePath\":\"example/face2.jpg\"}").getJSONObject("result");
        assertTrue(second.getBoolean("login_success"));
        assertEquals("u2", second.getString("uid"));
        assertEquals("name-u2", second.getString("user_info"));
        // A face registered in the group comes back with its user_info and a score above 80.
        assertTrue(second.getDouble("score") > 80);
        // A face that matches nobody gives status false and a message, not an error code.
        JSONObject stranger = call("login {\"filePath\":\"example/face3.jpg\"}");
        assertFalse(stranger.getBoolean("status"));
        assertEquals("人脸校验不通过,请确认是否已注册", stranger.getString("result"));
        // user_id restricts the search to u1, so face2 finds no match even though u2 is
        // registered.
        JSONObject onlyU1 = call("login {\"filePath\":\"example/face2.jpg\",\"user_id\":\"u1\"}");
        assertEquals("人脸校验不通过,请确认是否已注册", onlyU1.getString("result"));
    }

    @Test
    public void groupsFallBackToTheOneFromInit() throws Exception {
        init();
        // Searching the init group while it has no users gives the error code 222207 as result.
        assertEquals(222207, call("login {\"filePath\":\"example/face1.jpg\"}").getInt("result"));
        // group_id sends this registration to another group, leaving the init group empty.
        call("register {\"user_id\":\"u\",\"name\":\"n\",\"filePath\":\"example/face1.jpg\",\"group_id\":\"" + group + "-other\"}");
        assertEquals(222207, call("login {\"filePath\":\"example/face1.jpg\"}").getInt("result"));
        // A comma list naming that other group finds u there.
        assertEquals("u", call("login {\"filePath\":\"example/face1.jpg\",\"group_id_list\":\"x," + group + "-other\"}")
                .getJSONObject("result").getString("uid"));
        register("v", "example/face1.jpg");
        // Once v is registered in the init group, a login without a list searches that group and
        // finds v.
        assertEquals("v", call("login {\"filePath\":\"example/face1.jpg\"}").getJSONObject("result").getString("uid"));
    }

    @Test
    public void getPicSavesTheCapturedFace() throws Exception {
        // getPic opens the capture screen and replies with nothing until the picture arrives.
        assertEquals(List.of(), page.run("zyBaiduFace.getPic"));
        JSONObject saved = Replies.only(page.run("picture example/face1.jpg"));
        // Without a filePath, the face is saved as head_tmp.jpg in the host's files directory.
        assertEquals(new File(page.host.getFilesDir(), "head_tmp.jpg").getPath(), saved.getString("result"));
        assertTrue(new File(saved.getString("result")).length() > 0);
        page.run("zyBaiduFace.getPic {\"filePath\":\"fs://faces/me.jpg\"}");
        JSONObject given = Replies.only(page.run("picture example/face1.jpg"));
        assertEquals(new File(page.host.getFilesDir(), "faces/me.jpg").getPath(), given.getString("result"));
        assertTrue(new File(given.getString("result")).length() > 0);
    }

    @Test
    public void openLogsInWithTheCapturedFace() throws Exception {
        init();
        register("u1", "example/face1.jpg");
        // open replies only after the picture, with the answer of searching for the captured face.
        assertEquals(List.of(), page.run("zyBaiduFace.open"));
        JSONObject login = Replies.only(page.run("picture example/face1.jpg"));
        assertTrue(login.getString("result"), login.getBoolean("status"));
        assertEquals("u1", login.getJSONObject("result").getString("uid"));
    }
}
