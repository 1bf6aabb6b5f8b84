/*
 * Stand-in for the server of the network-map index (de.talnolor.maps.livemap.NetworkMapManager,
 * NETWORKMAP_SERVER_URL = <context>/index.json): {"plans": [{name, group, uri, tags, hash}],
 * "groups": [{name, description}]} from data/networkmaps/plans.tsv and groups.tsv. Each plan's uri
 * points at its tiles on TileHandler; Last-Modified is the time of the newer data file.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NetworkMapHandler implements HttpHandler {

    static final String PATH = "/networkmaps";

    private static final File PLANS = new File(StandInServer.DATA, "networkmaps/plans.tsv");
    private static final File GROUPS = new File(StandInServer.DATA, "networkmaps/groups.tsv");

    /** The names of the plans, which are also the names of their tile sets. */
    static Set<String> plans() throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String[] row : Replies.table(PLANS)) {
            names.add(row[0]);
        }
        return names;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!Replies.subPath(exchange).equals("index.json")) {
            Replies.send(exchange, 404, "text/plain", "No index " + exchange.getRequestURI().getPath());
            return;
        }
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        exchange.getResponseHeaders().set("Last-Modified", http.format(new Date(Math.max(PLANS.lastModified(), GROUPS.lastModified()))));
        try {
            Replies.send(exchange, 200, "application/json", index(Replies.origin(exchange)).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Columns of plans.tsv: name, group, titles by language ("en=Rail network;de=..."), tags
     * (comma-separated); of groups.tsv: name, descriptions by language. A plan's hash is the
     * checksum of its row, so it changes with the plan.
     */
    private static JSONObject index(String origin) throws IOException, JSONException {
        JSONArray plans = new JSONArray();
        for (String[] row : Replies.table(PLANS)) {
            CRC32 hash = new CRC32();
            hash.update(String.join("\t", row).getBytes("UTF-8"));
            plans.put(new JSONObject()
                    .put("name", byLanguage(row[2]))
                    .put("group", row[1])
                    .put("uri", origin + TileHandler.PATH + "/" + row[0])
                    .put("tags", new JSONArray(Arrays.asList(row[3].split(","))))
                    .put("hash", Long.toHexString(hash.getValue())));
        }
        JSONArray groups = new JSONArray();
        for (String[] row : Replies.table(GROUPS)) {
            groups.put(new JSONObject().put("name", row[0]).put("description", byLanguage(row[1])));
        }
        return new JSONObject().put("plans", plans).put("groups", groups);
    }

    private static JSONObject byLanguage(String texts) throws JSONException {
        JSONObject byLanguage = new JSONObject();
        for (String text : texts.split(";")) {
            byLanguage.put(text.substring(0, text.indexOf('=')), text.substring(text.indexOf('=') + 1));
        }
        return byLanguage;
    }
}
