/*
 * Stand-in for the servers of the cloud messaging host, through which the push server reaches a
 * device: the push server hands a message (a map of data fields) to the device's token, and the
 * device's messaging host (stubs/messaging/MessagingHost.java, on a device Play services) fetches
 * what waits for its token with GET <context>/receive?token=T, answered as
 * {"messages":[{field: value, ...}, ...]} and then dropped here.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class MessagingHandler implements HttpHandler {

    static final String PATH = "/messaging";

    /** The messages waiting for each token, oldest first. */
    private static final Map<String, List<Map<String, String>>> WAITING = new LinkedHashMap<>();

    /** Keeps a message for the device of the token until that device fetches it. */
    static synchronized void send(String token, Map<String, String> data) {
        WAITING.computeIfAbsent(token, t -> new ArrayList<>()).add(data);
    }

    private static synchronized List<Map<String, String>> take(String token) {
        List<Map<String, String>> messages = WAITING.remove(token);
        return messages != null ? messages : new ArrayList<>();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String token = Replies.fields(exchange.getRequestURI().getRawQuery()).getOrDefault("token", "");
        if (!Replies.subPath(exchange).equals("receive") || token.isEmpty()) {
            Replies.send(exchange, 400, "text/plain", "GET receive?token=T");
            return;
        }
        JSONArray messages = new JSONArray();
        for (Map<String, String> data : take(token)) {
            messages.put(new JSONObject(data));
        }
        Replies.send(exchange, 200, "application/json", "{\"messages\":" + messages + "}");
    }
}
