package standin.aiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the AI server and its object storage, for runs and tests on this machine: one
 * local HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that speaks the app's
 * protocol. No AI can be had: each result is computed from the uploaded or inlined input by the
 * plain image operations of {@link ImageOps}. Paths, relative to {@link #getBaseUrl()}:
 * <ul>
 * <li>POST api/sts/token: upload credentials; end_point is this server's oss/ path.</li>
 * <li>PUT oss/&lt;bucket&gt;/&lt;key&gt; with header x-oss-security-token: stores the bytes,
 * afterwards named "oss://&lt;bucket&gt;/&lt;key&gt;" in imageuri and url_list.</li>
 * <li>POST api/{enhance,colorize,descratch,remove,animate}/{async,imagedata/sync,imageuri/sync}
 * and api/facebeauty/{imagedata,imageuri}/sync: computes the result at once and answers with
 * both task_id and result_url (animate: video_url too).</li>
 * <li>POST api/avatar/task (url_list, style_list): styled copies of the photos, the styles in
 * turn, one a style but at least four (the history row shows four), a closer crop for each further
 * copy of a style; made in the background; answers task_id.</li>
 * <li>GET api/task/query?task_id=: status, progress and result of a task.</li>
 * <li>GET results/&lt;name&gt;: a result file.</li>
 * <li>POST api/feedback: stores the feedback (a JSON object) in {@link #feedbacks}.</li>
 * </ul>
 * Answers are {"data": {...}}; a malformed request gets a 4xx with {"code", "message"}.
 */
public final class AiServer {
    private static final String BUCKET = "photo-ai";
    private static final Pattern EDIT = Pattern.compile(
            "api/(enhance|colorize|descratch|remove|animate|facebeauty)/(async|imagedata/sync|imageuri/sync)");

    private final HttpServer server;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(daemon("ai-server-worker"));
    /** Uploads under oss/&lt;bucket&gt;/&lt;key&gt; and results under results/&lt;name&gt;. */
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    /** The data object of each task's query answer. */
    private final Map<String, JSONObject> tasks = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** The feedbacks received, in order. */
    public final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();

    private AiServer(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(daemon("ai-server")));
    }

    /** Starts the server on 127.0.0.1 at port (0: any free port). */
    public static AiServer start(int port) throws IOException {
        AiServer aiServer = new AiServer(port);
        aiServer.server.start();
        return aiServer;
    }

    public void stop() {
        server.stop(0);
        worker.shutdownNow();
    }

    /** "http://127.0.0.1:&lt;port&gt;", without a trailing slash. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String method = exchange.getRequestMethod();
        try {
            if (method.equals("GET") && stored.containsKey(path)) {
                send(exchange, 200, type(path), stored.get(path));
            } else if (method.equals("PUT") && path.startsWith("oss/")) {
                upload(exchange, path);
            } else if (method.equals("GET") && path.equals("api/task/query")) {
                String taskId = queryParameter(exchange.getRequestURI().getRawQuery(), "task_id");
                if (taskId == null || !tasks.containsKey(taskId)) {
                    throw new BadRequest(404, "unknown task_id");
                }
                answer(exchange, tasks.get(taskId));
            } else if (method.equals("POST")) {
                JSONObject body = readJson(exchange.getRequestBody());
                Matcher edit = EDIT.matcher(path);
                if (path.equals("api/sts/token")) {
                    answer(exchange, stsToken());
                } else if (path.equals("api/feedback")) {
                    feedbacks.add(body);
                    answer(exchange, new JSONObject());
                } else if (path.equals("api/avatar/task")) {
                    answer(exchange, avatarTask(body));
                } else if (edit.matches() && !path.equals("api/facebeauty/async")) {
                    answer(exchange, edit(edit.group(1), edit.group(2), body));
                } else {
                    throw new BadRequest(404, "no such path: " + path);
                }
            } else {
                throw new BadRequest(404, "no such path: " + method + " " + path);
            }
        } catch (BadRequest e) {
            error(exchange, e.status, e.getMessage());
        } catch (Exception e) {
            error(exchange, 500, e.toString());
        }
    }

    private JSONObject stsToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return json("bucket_name", BUCKET, "bucket_region", "local", "end_point", getBaseUrl() + "/oss",
                "data_folder", "uploads", "sts_token", json("access_key_id", "ak-" + UUID.randomUUID(),
                        "access_key_secret", UUID.randomUUID().toString(), "security_token", token,
                        "expiration", System.currentTimeMillis() / 1000 + 3600));
    }

    private void upload(HttpExchange exchange, String path) throws IOException, BadRequest {
        String[] parts = path.split("/", 3);
        if (parts.length < 3 || parts[2].isEmpty()) {
            throw new BadRequest(400, "the object key is empty");
        }
        // Only the token is checked here, and it stays valid for as long as the server runs, past
        // the expiration that stsToken hands out; the bucket in the path is not compared with the
        // one handed out either. A real object store rejects a request whose temporary token has
        // expired.
        if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("x-oss-security-token")))) {
            throw new BadRequest(403, "unknown security token");
        }
        stored.put(path, readAll(exchange.getRequestBody()));
        send(exchange, 200, "text/plain", new byte[0]);
    }

    private JSONObject edit(String op, String mode, JSONObject body) throws IOException, BadRequest {
        BufferedImage image;
        if (mode.equals("imagedata/sync") || (mode.equals("async") && body.has("imagedata"))) {
            image = decode(base64(body, "imagedata"), "imagedata");
        } else {
            image = decode(stored.get(uploaded(body.optString("imageuri"))), "imageuri");
        }
        String taskId = UUID.randomUUID().toString();
        String url;
        if (op.equals("animate")) {
            url = store(taskId + ".gif", ImageOps.animate(image));
        } else {
            BufferedImage out;
            if (op.equals("enhance")) {
                out = ImageOps.enhance(image, body.optBoolean("is_upscale"));
            } else if (op.equals("colorize")) {
                out = ImageOps.colorize(image);
            } else if (op.equals("descratch")) {
                out = ImageOps.descratch(image);
            } else if (op.equals("facebeauty")) {
                out = ImageOps.beauty(image, amount(body, "smoothing"), amount(body, "whitening"));
            } else {
                out = ImageOps.remove(image, decode(base64(body, "maskdata"), "maskdata"));
            }
            url = store(taskId + ".jpg", ImageOps.write(out, "jpg"));
        }
        // the sync and async answers both carry the result, as the app may read either
        String video = op.equals("animate") ? url : null;
        tasks.put(taskId, json("task_id", taskId, "status", "success", "progress", 100,
                "result", json("result_url", url, "video_url", video)));
        return json("task_id", taskId, "status", "success", "result_url", url, "video_url", video);
    }

    private JSONObject avatarTask(JSONObject body) throws BadRequest {
        final List<String> inputs = new ArrayList<>();
        for (String url : list(body, "url_list")) {
            inputs.add(uploaded(url));
        }
        final List<String> styles = list(body, "style_list");
        if (inputs.isEmpty() || styles.isEmpty()) {
            throw new BadRequest(400, "url_list and style_list must not be empty");
        }
        final String taskId = UUID.randomUUID().toString();
        tasks.put(taskId, json("task_id", taskId, "status", "running", "progress", 0));
        worker.execute(() -> {
            JSONArray images = new JSONArray();
            try {
                int count = Math.max(4, styles.size());
                for (int i = 0; i < count; i++) {
                    BufferedImage photo = ImageOps.read(stored.get(inputs.get(i % inputs.size())));
                    BufferedImage avatar = ImageOps.avatar(photo, styles.get(i % styles.size()), i / styles.size());
                    images.put(store(taskId + "_" + i + ".png", ImageOps.write(avatar, "png")));
                    tasks.put(taskId, json("task_id", taskId, "status", "running", "progress", (i + 1) * 100 / (count + 1)));
                }
                tasks.put(taskId, json("task_id", taskId, "status", "success", "progress", 100, "result", json("images", images)));
            } catch (IOException | RuntimeException e) {
                tasks.put(taskId, json("task_id", taskId, "status", "failed", "progress", 0, "message", e.getMessage()));
            }
        });
        return json("task_id", taskId);
    }

    /** The stored path of an "oss://&lt;bucket&gt;/&lt;key&gt;" upload. */
    private String uploaded(String uri) throws BadRequest {
        String path = uri.startsWith("oss://") ? "oss/" + uri.substring("oss://".length()) : null;
        if (path == null || !stored.containsKey(path)) {
            throw new BadRequest(400, "unknown image uri: " + uri);
        }
        return path;
    }

    private static byte[] base64(JSONObject body, String field) throws BadRequest {
        try {
            return Base64.getMimeDecoder().decode(body.optString(field));
        } catch (IllegalArgumentException e) {
            throw new BadRequest(400, field + " is not base64");
        }
    }

    private static BufferedImage decode(byte[] bytes, String what) throws BadRequest {
        try {
            return ImageOps.read(bytes);
        } catch (IOException e) {
            throw new BadRequest(400, what + " is not an image");
        }
    }

    /** A slider value, 0..1 or 0..100, as 0..1. */
    private static double amount(JSONObject body, String field) {
        double value = body.optDouble(field, 0);
        return Math.max(0, Math.min(1, value > 1 ? value / 100 : value));
    }

    /** A list field: a JSON array, a JSON array in a string, or a comma-separated string. */
    private static List<String> list(JSONObject body, String field) throws BadRequest {
        List<String> items = new ArrayList<>();
        Object value = body.opt(field);
        try {
            if (value instanceof String && ((String) value).trim().startsWith("[")) {
                value = new JSONArray((String) value);
            }
        } catch (JSONException e) {
            throw new BadRequest(400, field + " is not a list");
        }
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                items.add(((JSONArray) value).optString(i));
            }
        } else if (value instanceof String) {
            for (String item : ((String) value).split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    private String store(String name, byte[] bytes) {
        stored.put("results/" + name, bytes);
        return getBaseUrl() + "/results/" + name;
    }

    /** The request body as a JSON object, with the field names trimmed ("is_upscale " reads as "is_upscale"). */
    private static JSONObject readJson(InputStream in) throws IOException, BadRequest {
        String text = new String(readAll(in), StandardCharsets.UTF_8).trim();
        try {
            JSONObject raw = new JSONObject(text.isEmpty() ? "{}" : text);
            JSONObject body = new JSONObject();
            for (Iterator<String> keys = raw.keys(); keys.hasNext(); ) {
                String key = keys.next();
                body.put(key.trim(), raw.get(key));
            }
            return body;
        } catch (JSONException e) {
            throw new BadRequest(400, "the body is not a JSON object");
        }
    }

    private static String queryParameter(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static void answer(HttpExchange exchange, JSONObject data) throws IOException {
        send(exchange, 200, "application/json", json("data", data).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, "application/json", json("code", status, "message", message).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif"
                : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    private static JSONObject json(Object... namesAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                object.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    private static ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    /** A request the server refuses, with its HTTP status. */
    private static final class BadRequest extends Exception {
        final int status;

        BadRequest(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
