/*
 * Stand-in for the landing-page service of shared links (de.talnolor.net.LandingPageIdTask):
 * LANDING_PAGE_ID_SERVICE_URL (<context>/id) takes the posted JSON of a shared connection or
 * location, keeps it in memory and answers {"_id": ...}, the checksum of the JSON, so one payload
 * keeps one id; LANDING_PAGE_BASE_URL (<context>/page?) then serves page?id=<id>: an HTML page with
 * what was shared and the link that opens it in the app (its android_url with the other fields as
 * query).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareHandler implements HttpHandler {

    static final String PATH = "/share";

    private final Map<String, JSONObject> shared = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = Replies.subPath(exchange);
        try {
            if (path.equals("id")) {
                JSONObject payload = new JSONObject(Replies.body(exchange));
                if (!payload.has("mode") || !payload.has("android_url")) {
                    Replies.send(exchange, 400, "application/json", new JSONObject().put("error", "mode and android_url are needed").toString());
                    return;
                }
                CRC32 checksum = new CRC32();
                checksum.update(payload.toString().getBytes("UTF-8"));
                String id = Long.toString(checksum.getValue(), 36);
                shared.put(id, payload);
                Replies.send(exchange, 200, "application/json", new JSONObject().put("_id", id).toString());
                return;
            }
            JSONObject payload = shared.get(String.valueOf(Replies.fields(exchange.getRequestURI().getRawQuery()).get("id")));
            if (path.equals("page") && payload != null) {
                Replies.send(exchange, 200, "text/html", page(payload));
                return;
            }
        } catch (JSONException e) {
            Replies.send(exchange, 400, "text/plain", "No JSON object: " + e.getMessage());
            return;
        }
        Replies.send(exchange, 404, "text/html", "<html><body><h1>This link is not known</h1></body></html>");
    }

    private static String page(JSONObject payload) throws IOException, JSONException {
        StringBuilder link = new StringBuilder(payload.getString("android_url"));
        StringBuilder rows = new StringBuilder();
        char separator = '?';
        for (Iterator<String> keys = payload.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("android_url")) {
                link.append(separator).append(key).append('=').append(URLEncoder.encode(payload.getString(key), "UTF-8"));
                separator = '&';
                rows.append("<tr><th>").append(Replies.escape(key)).append("</th><td>")
                        .append(Replies.escape(payload.getString(key))).append("</td></tr>\n");
            }
        }
        String title = payload.getString("mode").equals("loc") ? "Shared place" : "Shared trip";
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body>\n<h1>" + title
                + "</h1>\n<table>\n" + rows + "</table>\n<p><a href=\"" + Replies.escape(link.toString()) + "\">Open in the app</a></p>\n</body></html>\n";
    }
}
