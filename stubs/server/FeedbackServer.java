/*
 * Stand-in for the feedback module's server (the vendor's service, which can't be reached here):
 * an HTTP server on this machine that answers the three requests RequestTask posts. fb_set_info
 * keeps the device's info, fb_send_msg stores the message for its user (cuid) and answers its id,
 * fb_fetch_msg answers that user's messages as response_params.records. Replies to the user are
 * queued one a line in the file that the system property "travelphone.feedback.replies" names; a
 * fetch takes them all and keeps them as the developer's messages. start() points the app at it
 * through the system property "travelphone.feedback", which FeedbackUrls reads.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackServer {
    public static final String REPLIES = "travelphone.feedback.replies";
    private static FeedbackServer instance;

    private final Map<String, Map<String, String>> devices = new HashMap<>();
    public final Map<String, List<JSONObject>> messages = new HashMap<>();
    private long lastId;

    public static synchronized FeedbackServer start() throws IOException {
        if (instance == null) {
            instance = new FeedbackServer();
            HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            http.createContext("/rest/2.0/feedback/feedback", instance::handle);
            http.start();
            System.setProperty("travelphone.feedback",
                    "http://localhost:" + http.getAddress().getPort() + "/rest/2.0/feedback/%s");
        }
        return instance;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        String method = exchange.getRequestURI().getQuery().replaceAll(".*method=([a-z_]+).*", "$1");
        String user = form.get("cuid");
        List<JSONObject> records = messages.computeIfAbsent(user, key -> new ArrayList<>());
        JSONObject params = new JSONObject();
        try {
            if ("fb_set_info".equals(method)) {
                devices.put(user, form);
            } else if ("fb_send_msg".equals(method)) {
                params.put("msg_id", add(records, form.get("msg_content"), 1));
            } else if ("fb_fetch_msg".equals(method)) {
                for (String reply : takeReplies()) {
                    add(records, reply, 2);
                }
                params.put("records", new JSONArray(records));
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = new JSONObject().put("response_params", params).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
        }
    }

    private long add(List<JSONObject> records, String content, int type) throws JSONException {
        records.add(new JSONObject().put("msg_id", ++lastId).put("msg_type", type)
                .put("msg_content", content).put("timestamp", System.currentTimeMillis() / 1000));
        return lastId;
    }

    private static List<String> takeReplies() throws IOException {
        List<String> replies = new ArrayList<>();
        String name = System.getProperty(REPLIES);
        Path path = name == null ? null : Paths.get(name);
        if (path != null && Files.exists(path)) {
            for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    replies.add(line.trim());
                }
            }
            Files.write(path, new byte[0]);
        }
        return replies;
    }
}
