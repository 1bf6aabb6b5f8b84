/*
 * Stand-in for the cloud login server (de.talnolor.cloud.CloudClient, URL_CLOUD_HOST): the app
 * sends ?cloudInterface=<JSON> (HttpRequest posts it as a form body) holding loginReq {user,
 * passwd, ...} or logoutReq {token, ...}. A login is checked against data/cloud/users.tsv and
 * answers loginResp.userDto (validType TRUE with a new userToken, id, organisation and rights; or
 * FALSE); a logout ends the token's session and answers logoutResp.status 1, or 0 for a token that
 * has none. Sessions live in memory.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class CloudHandler implements HttpHandler {

    static final String PATH = "/cloud";

    private static final File USERS = new File(StandInServer.DATA, "cloud/users.tsv");

    /** The user of each session token. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request = Replies.queryAndForm(exchange).get("cloudInterface");
        try {
            JSONObject json = new JSONObject(request != null ? request : "{}");
            JSONObject answer;
            if (json.has("loginReq")) {
                answer = new JSONObject().put("loginResp", login(json.getJSONObject("loginReq")));
            } else if (json.has("logoutReq")) {
                String user = sessions.remove(json.getJSONObject("logoutReq").optString("token"));
                answer = new JSONObject().put("logoutResp", new JSONObject().put("status", user != null ? 1 : 0));
            } else {
                Replies.send(exchange, 400, "application/json", new JSONObject().put("error", "no loginReq or logoutReq").toString());
                return;
            }
            Replies.send(exchange, 200, "application/json", answer.toString());
        } catch (JSONException e) {
            Replies.send(exchange, 400, "text/plain", "cloudInterface is no JSON object: " + e.getMessage());
        }
    }

    /**
     * Columns of users.tsv: user, password, id, organisation, organisation id, rights
     * ("name=value" pairs separated by commas).
     */
    private JSONObject login(JSONObject request) throws IOException, JSONException {
        JSONObject userDto = new JSONObject().put("validType", "FALSE");
        for (String[] row : Replies.table(USERS)) {
            if (row[0].equals(request.optString("user")) && row[1].equals(request.optString("passwd"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, row[0]);
                JSONObject rights = new JSONObject();
                for (String right : row[5].split(",")) {
                    if (right.contains("=")) {
                        rights.put(right.substring(0, right.indexOf('=')), right.substring(right.indexOf('=') + 1));
                    }
                }
                userDto.put("validType", "TRUE").put("userToken", token).put("id", row[2])
                        .put("organisation", row[3]).put("organisationId", row[4]).put("rights", rights);
            }
        }
        return new JSONObject().put("userDto", userDto).put("serverTime", System.currentTimeMillis());
    }
}
