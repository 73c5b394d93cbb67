/*
 * Test helpers that read the JSON out of Page's replies and read a module's private fields by
 * reflection.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;

/** Test helpers: the JSON of a page's replies, and a field of a module. */
final class Replies {
    static final File CONFIG = new File("example/config.xml");

    static JSONObject only(List<String> replies) throws Exception {
        // The failure message is the whole reply list, so an unexpected extra or missing reply is
        // shown in full.
        assertEquals(replies.toString(), 1, replies.size());
        return json(replies.get(0));
    }

    static JSONObject json(String reply) throws Exception {
        // Replies look like "module.method -> {json}". The 4 skips the separator's length.
        return new JSONObject(reply.substring(reply.indexOf(" -> ") + 4));
    }

    static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** A config.xml whose features have empty keys. */
    static File emptyKeys() throws Exception {
        File config = File.createTempFile("config", ".xml");
        // Every key is an empty value attribute, so the modules read empty keys and the cloud
        // refuses them.
        Files.writeString(config.toPath(), "<widget><feature name=\"twoBaiDuOcr\"><param name=\"apiKey\" value=\"\"/></feature>"
                + "<feature name=\"zyBaiduFace\"><param name=\"apiKey\" value=\"\"/><param name=\"secretKey\" value=\"\"/></feature></widget>");
        return config;
    }
}
