/*
 * Stand-in for the news server (de.talnolor.data.rss.RssSyncService, RSS_CHANNEL_LIST_URL): the
 * channel list at <context>/channels (JSON, as ChannelListParser reads it) from
 * data/rss/channels.tsv, and each channel's RSS 2.0 feed at <context>/feed/<id>, written from the
 * items of data/rss/<id>.txt (blocks of "field: value" lines; an item's age dates it back from
 * now, so the news stay fresh).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RssHandler implements HttpHandler {

    static final String PATH = "/rss";

    private static final File DIR = new File(StandInServer.DATA, "rss");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = Replies.subPath(exchange);
        if (path.equals("channels")) {
            Replies.send(exchange, 200, "application/json", channelList(Replies.origin(exchange)));
            return;
        }
        String[] channel = channel(path.startsWith("feed/") ? path.substring(5) : "");
        if (channel != null) {
            Replies.send(exchange, 200, "application/rss+xml", feed(Replies.origin(exchange), channel));
            return;
        }
        Replies.send(exchange, 404, "text/plain", "No channel " + path);
    }

    /** The title of the channel whose feed is at the given address, or the address where none is. */
    static String title(String url) throws IOException {
        String[] channel = channel(url.substring(url.lastIndexOf('/') + 1));
        return channel != null && url.endsWith(PATH + "/feed/" + channel[0]) ? channel[1] : url;
    }

    /** The row of channels.tsv with the given id, or null. */
    private static String[] channel(String id) throws IOException {
        for (String[] channel : Replies.table(new File(DIR, "channels.tsv"))) {
            if (channel[0].equals(id)) {
                return channel;
            }
        }
        return null;
    }

    /** Columns of channels.tsv: id, title, subscribable, shown at once, subscribed at once (yes/no). */
    private String channelList(String origin) throws IOException {
        JSONArray channels = new JSONArray();
        try {
            for (String[] row : Replies.table(new File(DIR, "channels.tsv"))) {
                channels.put(new JSONObject()
                        .put("id", row[0])
                        .put("url", origin + PATH + "/feed/" + row[0])
                        .put("title", row[1])
                        .put("isSubscribable", row[2].equals("yes"))
                        .put("isAutoDisplay", row[3].equals("yes"))
                        .put("isAutoSubscribed", row[4].equals("yes")));
            }
            return new JSONObject().put("channels", channels).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Item fields: title, age (minutes "m", hours "h" or days "d" before now), category, link and
     * image (paths on this server), text (the description) or html (content:encoded).
     */
    private String feed(String origin, String[] channel) throws IOException {
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        long now = System.currentTimeMillis();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\">\n<channel>\n")
                .append(element("title", channel[1]))
                .append(element("link", origin + PATH + "/feed/" + channel[0]))
                .append(element("description", channel[1]))
                .append(element("pubDate", rfc822.format(new Date(now))));
        String text = new String(Files.readAllBytes(new File(DIR, channel[0] + ".txt").toPath()), StandardCharsets.UTF_8);
        int number = 0;
        for (String block : text.split("\n\\s*\n")) {
            Map<String, String> item = new LinkedHashMap<>();
            for (String line : block.split("\n")) {
                int colon = line.indexOf(':');
                if (colon > 0 && !line.startsWith("#")) {
                    item.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            if (item.isEmpty()) {
                continue;
            }
            number++;
            xml.append("<item>\n").append(element("title", item.get("title")))
                    .append(element("guid", channel[0] + "-" + number))
                    .append(element("pubDate", rfc822.format(new Date(now - ageMillis(item.get("age"))))));
            if (item.containsKey("category")) {
                xml.append(element("category", item.get("category")));
            }
            if (item.containsKey("link")) {
                xml.append(element("link", origin + item.get("link")));
            }
            if (item.containsKey("text")) {
                xml.append(element("description", item.get("text")));
            }
            if (item.containsKey("html")) {
                xml.append("<content:encoded><![CDATA[").append(item.get("html")).append("]]></content:encoded>\n");
            }
            if (item.containsKey("image")) {
                xml.append("<enclosure type=\"image/png\" url=\"").append(Replies.escape(origin + item.get("image"))).append("\"/>\n");
            }
            xml.append("</item>\n");
        }
        return xml.append("</channel>\n</rss>\n").toString();
    }

    private static long ageMillis(String age) {
        if (age == null || age.isEmpty()) {
            return 0;
        }
        long amount = Long.parseLong(age.substring(0, age.length() - 1));
        switch (age.charAt(age.length() - 1)) {
            case 'd':
                return amount * 86_400_000L;
            case 'h':
                return amount * 3_600_000L;
            default:
                return amount * 60_000L;
        }
    }

    private static String element(String name, String text) {
        return "<" + name + ">" + Replies.escape(text != null ? text : "") + "</" + name + ">\n";
    }
}
