/*
 * Stand-in for the push subscription server that the app reaches without HCI
 * (de.talnolor.push.PushSubscriptionApi, URL_PUSH_SERVER). The app posts a JSON object, the text
 * after "?" of <URL_PUSH_SERVER>/<kind>/<operation>, as the body; a GET with the JSON as its query
 * is taken too. Kinds: subscriptions, cbundles, feeds, linefeeds (save, delete, show),
 * subscriptions/status/change, and channels/save for a new registration id. The server keeps what
 * is saved in memory, per user and kind, and answers resultCode OK with subscriptionId, or ERROR
 * with externalError and externalErrorText; subscriptions/status/change suspends or resumes a
 * subscription of any kind (SUSPEND_CURRENT_PERIOD for the rest of the day). linefeeds/show lists a user's line feeds as
 * {"lineFeeds":{"feeds":[{subscriptionId, nodeId, filter}]}}. A realtime event on a subscription
 * or a line (report, called by tests in place of the server's monitoring) goes into the status
 * history of each subscription it concerns and,
 * unless the subscription is suspended, to its push channel through the messaging host
 * (MessagingHandler) as the fields data.sid, data.stype (0 connection, 1 feed, 2 line, 3 interval)
 * and data.message (data.text for a line); a feed's message names the feed in data.feed, the title
 * of the news stand-in's channel at its feedUrl (RssHandler.title).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushHandler implements HttpHandler {

    static final String PATH = "/push";

    /** Subscriptions one user may keep of one kind. */
    private static final int MAX_PER_USER = 20;

    /** The saved objects by user, kind and id. */
    private static final Map<String, Map<String, Map<String, JSONObject>>> saved = new LinkedHashMap<>();

    private static final AtomicLong ids = new AtomicLong(1000);

    /** The message type of each kind of subscription. */
    private static final String[][] TYPES = {{"subscriptions", "0"}, {"feeds", "1"}, {"linefeeds", "2"}, {"cbundles", "3"}};

    /**
     * For tests only: a realtime event on the subscription with the given id, or on the line that
     * line feeds name as their nodeId, as the server's monitoring would find it. Returns how many
     * subscriptions it reached.
     */
    public static synchronized int report(String target, String text) throws JSONException, IOException {
        int reached = 0;
        for (Map<String, Map<String, JSONObject>> ofUser : saved.values()) {
            for (String[] type : TYPES) {
                for (JSONObject entry : ofUser.getOrDefault(type[0], new LinkedHashMap<>()).values()) {
                    if (entry.getString("id").equals(target) || target.equals(entry.optString("nodeId"))) {
                        record(entry, type[1], text);
                        reached++;
                    }
                }
            }
        }
        return reached;
    }

    private static void record(JSONObject entry, String type, String text) throws JSONException, IOException {
        JSONObject history = entry.getJSONObject("statusHistory");
        history.put("eventCount", history.getInt("eventCount") + 1);
        history.getJSONArray("rtEventHistory").put(new JSONObject().put("msg", text)
                .put("received", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date())));
        if (entry.getString("status").equals("ACTIVE") && !today().equals(entry.optString("suspendedOn"))) {
            Map<String, String> data = new LinkedHashMap<>();
            data.put("data.sid", entry.getString("id"));
            data.put("data.stype", type);
            data.put(type.equals("2") ? "data.text" : "data.message", text);
            if (type.equals("1")) {
                data.put("data.feed", RssHandler.title(entry.getString("feedUrl")));
            }
            MessagingHandler.send(entry.getJSONObject("notification").getJSONObject("channels")
                    .getJSONObject("PUSH_ANDROID").getString("registrationId"), data);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = Replies.subPath(exchange).split("/");
        String body = Replies.body(exchange);
        if (body.isEmpty() && exchange.getRequestURI().getRawQuery() != null) {
            body = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
        }
        String answer;
        try {
            answer = answer(path, new JSONObject(body)).toString();
        } catch (JSONException e) {
            answer = "{\"resultCode\":\"ERROR\",\"externalError\":\"INVALID_REQUEST\",\"externalErrorText\":"
                    + JSONObject.quote(e.getMessage()) + "}";
        }
        Replies.send(exchange, 200, "application/json", answer);
    }

    private static synchronized JSONObject answer(String[] path, JSONObject request) throws JSONException {
        String kind = path[0];
        String operation = String.join("/", Arrays.copyOfRange(path, 1, path.length));
        if (kind.equals("channels") && operation.equals("save")) {
            return saveChannels(request);
        }
        if (kind.equals("subscriptions") && operation.equals("status/change")) {
            return changeStatus(request);
        }
        if (!kind.matches("subscriptions|cbundles|feeds|linefeeds")) {
            return error("UNKNOWN_SERVICE", "No service " + String.join("/", path), null);
        }
        switch (operation) {
            case "save":
                return save(kind, request);
            case "delete":
            case "show":
                String userId = request.getString("userId");
                String id = request.optString("subscriptionId", "");
                Map<String, JSONObject> ofUser = kindOf(userId, kind);
                if (!id.isEmpty() && !ofUser.containsKey(id)) {
                    return error("NO_SUCH_SUBSCRIPTION", null, id);
                }
                if (operation.equals("delete")) {
                    ofUser.remove(id);
                    return ok(id);
                }
                JSONArray list = new JSONArray();
                for (JSONObject entry : ofUser.values()) {
                    if (id.isEmpty() || entry.getString("id").equals(id)) {
                        list.put(kind.equals("linefeeds") ? new JSONObject(entry.toString()).put("subscriptionId", entry.getString("id")) : entry);
                    }
                }
                if (kind.equals("linefeeds")) {
                    return new JSONObject().put("resultCode", "OK").put("lineFeeds", new JSONObject().put("feeds", list));
                }
                return new JSONObject().put("resultCode", "OK").put("subscriptions", list);
            default:
                return error("UNKNOWN_SERVICE", "No service " + String.join("/", path), null);
        }
    }

    /**
     * SUSPEND, SUSPEND_CURRENT_PERIOD (until the day ends) or RESUME of one subscription of the
     * user, of whichever kind, or of all of them when no subscriptionId is given.
     */
    private static JSONObject changeStatus(JSONObject request) throws JSONException {
        String id = request.optString("subscriptionId", "");
        String command = request.getString("command");
        boolean found = false;
        for (Map<String, JSONObject> ofKind : saved.computeIfAbsent(request.getString("userId"), u -> new LinkedHashMap<>()).values()) {
            for (JSONObject entry : ofKind.values()) {
                if (id.isEmpty() || entry.getString("id").equals(id)) {
                    found = true;
                    entry.put("status", command.equals("SUSPEND") ? "SUSPENDED" : "ACTIVE")
                            .put("suspendedOn", command.equals("SUSPEND_CURRENT_PERIOD") ? today() : "");
                }
            }
        }
        return found || id.isEmpty() ? ok(id) : error("NO_SUCH_SUBSCRIPTION", null, id);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    /**
     * Saves the single object of the request ({"subscription": {...}}, {"feed": ...}, ...), which
     * names its user and the push channel (registration id) that notifications go to. An object
     * that names a subscriptionId of this user replaces it.
     */
    private static JSONObject save(String kind, JSONObject request) throws JSONException {
        if (request.length() != 1) {
            return error("INVALID_REQUEST", "One object expected", null);
        }
        JSONObject content = request.getJSONObject(request.keys().next());
        String userId = content.optString("userId", "");
        String registrationId = content.getJSONObject("notification").getJSONObject("channels")
                .getJSONObject("PUSH_ANDROID").optString("registrationId", "");
        if (userId.isEmpty() || registrationId.isEmpty()) {
            return error("INVALID_REQUEST", "userId and registrationId are needed", null);
        }
        Map<String, JSONObject> ofUser = kindOf(userId, kind);
        String id = content.optString("subscriptionId", "");
        if (!ofUser.containsKey(id)) {
            if (ofUser.size() >= MAX_PER_USER) {
                return error("TOO_MANY_SUBSCRIPTIONS", null, null);
            }
            id = String.valueOf(ids.incrementAndGet());
        }
        JSONObject entry = new JSONObject(content.toString())
                .put("id", id)
                .put("status", "ACTIVE")
                .put("statusHistory", new JSONObject().put("eventCount", 0).put("rtEventHistory", new JSONArray()));
        ofUser.put(id, entry);
        return ok(id);
    }

    /**
     * A device's new registration id: the subscriptions saved with it under another user move to
     * this user with new ids, which the answer lists as migrations (oldId, newId).
     */
    private static JSONObject saveChannels(JSONObject request) throws JSONException {
        String userId = request.getString("userId");
        String registrationId = request.getJSONObject("notifications").getJSONObject("channels")
                .getJSONObject("PUSH_ANDROID").getString("registrationId");
        JSONArray migrations = new JSONArray();
        Map<JSONObject, String> moved = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Map<String, JSONObject>>> user : saved.entrySet()) {
            for (Map.Entry<String, Map<String, JSONObject>> kind : user.getValue().entrySet()) {
                for (Iterator<JSONObject> it = kind.getValue().values().iterator(); it.hasNext(); ) {
                    JSONObject entry = it.next();
                    JSONObject push = entry.getJSONObject("notification").getJSONObject("channels").getJSONObject("PUSH_ANDROID");
                    if (!user.getKey().equals(userId) && registrationId.equals(push.optString("registrationId"))) {
                        it.remove();
                        moved.put(entry, kind.getKey());
                    }
                }
            }
        }
        for (Map.Entry<JSONObject, String> entry : moved.entrySet()) {
            String newId = String.valueOf(ids.incrementAndGet());
            migrations.put(new JSONObject().put("oldId", entry.getKey().getString("id")).put("newId", newId));
            kindOf(userId, entry.getValue()).put(newId, entry.getKey().put("id", newId).put("userId", userId));
        }
        return new JSONObject().put("resultCode", "OK").put("migrations", migrations);
    }

    private static Map<String, JSONObject> kindOf(String userId, String kind) {
        return saved.computeIfAbsent(userId, u -> new LinkedHashMap<>()).computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    private static JSONObject ok(String id) throws JSONException {
        return new JSONObject().put("resultCode", "OK").put("subscriptionId", id);
    }

    private static JSONObject error(String externalError, String text, String id) throws JSONException {
        JSONObject error = new JSONObject().put("resultCode", "ERROR").put("externalError", externalError);
        if (text != null) {
            error.put("externalErrorText", text);
        }
        if (id != null) {
            error.put("subscriptionId", id);
        }
        return error;
    }
}
