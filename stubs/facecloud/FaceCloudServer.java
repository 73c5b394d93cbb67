// Stand-in for the face cloud's REST API (stubs/): the cloud can't be had and matching faces is
// beyond any served package. A plain server on a loopback port: a non-empty AK and SK get a token;
// a request without a token that it issued gets an error; adding a user keeps its picture,
// user_info and group; a search scores the stored pictures by their pixels, so that the same
// picture scores over 80 and any other under it. Errors come back as error_code and error_msg.
package facecloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the cloud's paths over HTTP on loopback, with handle running one request at a time. A
 * token request issues a token; add and search first need an issued token, then read a JSON body
 * and wrap their result, or any CloudError, in the error_code and error_msg envelope. Both reduce
 * the picture to a 16 by 16 grey grid, and search ranks the stored users of the listed groups by
 * their best score.
 */
public class FaceCloudServer {
    private static final int SIDE = 16;

    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();
    /** group -> user_id -> user. */
    private final Map<String, Map<String, User>> groups = new HashMap<>();
    private long logId;

    private static class User {
        String info;
        final List<int[]> faces = new ArrayList<>();
    }

    private static class CloudError extends Exception {
        final int code;

        CloudError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Starts on a free loopback port. */
    public FaceCloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/oauth/2.0/token")) {
                String ak = query.get("client_id");
                String sk = query.get("client_secret");
                if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
                    status = 401;
                    answer = new JSONObject().put("error", "invalid_client").put("error_description", "unknown client id");
                } else {
                    String token = "24." + Long.toHexString(System.nanoTime()) + "." + Integer.toHexString(ak.hashCode());
                    tokens.add(token);
                    // expires_in is only reported: this stub never drops a token, unlike the
                    // cloud, whose tokens stop working once that many seconds have passed.
                    answer = new JSONObject().put("access_token", token).put("expires_in", 2592000);
                }
            } else {
                if (!tokens.contains(query.get("access_token"))) {
                    throw new CloudError(110, "Access token invalid or no longer valid");
                }
                JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject result;
                if (path.equals("/rest/2.0/face/v3/faceset/user/add")) {
                    result = add(body);
                } else if (path.equals("/rest/2.0/face/v3/search")) {
                    result = search(body);
                } else {
                    throw new CloudError(3, "Unsupported openapi method");
                }
                answer = new JSONObject().put("error_code", 0).put("error_msg", "SUCCESS").put("log_id", ++logId).put("result", result);
            }
        } catch (CloudError e) {
            answer = error(e.code, e.getMessage());
        } catch (JSONException e) {
            answer = error(222001, "param error: " + e.getMessage());
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject add(JSONObject body) throws JSONException, CloudError {
        int[] face = face(body);
        String group = body.getString("group_id");
        String userId = body.getString("user_id");
        Map<String, User> users = groups.computeIfAbsent(group, g -> new LinkedHashMap<>());
        User user = users.computeIfAbsent(userId, u -> new User());
        if ("REPLACE".equals(body.optString("action_type"))) {
            user.faces.clear();
        }
        user.faces.add(face);
        user.info = body.optString("user_info");
        return new JSONObject().put("face_token", Integer.toHexString(java.util.Arrays.hashCode(face)));
    }

    private JSONObject search(JSONObject body) throws JSONException, CloudError {
        int[] face = face(body);
        String only = body.optString("user_id");
        List<JSONObject> found = new ArrayList<>();
        for (String group : body.getString("group_id_list").split(",")) {
            for (Map.Entry<String, User> user : groups.getOrDefault(group.trim(), new HashMap<>()).entrySet()) {
                if (!only.isEmpty() && !only.equals(user.getKey())) {
                    continue;
                }
                double best = 0;
                for (int[] stored : user.getValue().faces) {
                    best = Math.max(best, score(face, stored));
                }
                found.add(new JSONObject().put("group_id", group.trim()).put("user_id", user.getKey())
                        .put("user_info", user.getValue().info).put("score", best));
            }
        }
        if (found.isEmpty()) {
            throw new CloudError(222207, "match user is not found");
        }
        found.sort((a, b) -> Double.compare(b.optDouble("score"), a.optDouble("score")));
        JSONArray list = new JSONArray();
        for (int i = 0; i < Math.min(Math.max(1, body.optInt("max_user_num", 1)), found.size()); i++) {
            list.put(found.get(i));
        }
        return new JSONObject().put("face_token", Integer.toHexString(java.util.Arrays.hashCode(face))).put("user_list", list);
    }

    /** 100 for the same pixels, four points less for each grey level that they differ by on average. */
    private static double score(int[] a, int[] b) {
        double difference = 0;
        for (int i = 0; i < a.length; i++) {
            difference += Math.abs(a[i] - b[i]);
        }
        return Math.max(0, Math.round((100 - 4 * difference / a.length) * 100) / 100.0);
    }

    /** The picture in the request, shrunk to SIDE x SIDE grey levels. */
    private static int[] face(JSONObject body) throws JSONException, CloudError {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(body.getString("image"))));
        } catch (IOException | IllegalArgumentException e) {
            image = null;
        }
        // Any picture that decodes is taken as a face; the cloud, unlike this stub, answers with
        // an error when it finds no face in the picture.
        if (image == null) {
            throw new CloudError(222203, "image check fail");
        }
        int[] grey = new int[SIDE * SIDE];
        for (int y = 0; y < SIDE; y++) {
            for (int x = 0; x < SIDE; x++) {
                int rgb = image.getRGB(x * image.getWidth() / SIDE, y * image.getHeight() / SIDE);
                grey[y * SIDE + x] = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
            }
        }
        return grey;
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("error_code", code).put("error_msg", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
