/*
 * Stand-in for the ticket web shop (de.talnolor.ticketing.web, TICKETING_WEB_SHOP_URL = <context>/,
 * TICKETING_WEB_SETTING_URL = <context>/settings, TICKETING_WEB_ERROR_STATUS). A shop is a billing
 * service and is not rebuilt: the shop page lists the fares of data/shop/fares.tsv and takes
 * orders, but every order stays unpaid, so the shop issues no ticket; only a test's own call of
 * pay(orderId) marks an order paid. The pages talk to the app through its JavaScript bridge
 * (window.WebViewTicketing, WebTicketingBridge): getShopContext, getReconstructionKey,
 * putValue/getValue, showDialog, and for a paid order fetchTicket and showTicketList; the app
 * calls setAuthCode(code) back, which looks at the order again.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ShopHandler implements HttpHandler {

    static final String PATH = "/shop";

    private static final File FARES = new File(StandInServer.DATA, "shop/fares.tsv");

    /** The fare row of each order. */
    private static final Map<String, String[]> ORDERS = new ConcurrentHashMap<>();

    /** The orders that a test has marked paid, with the time of payment. */
    private static final Map<String, Long> PAID = new ConcurrentHashMap<>();

    private static final AtomicLong NUMBERS = new AtomicLong(5000);

    /** For tests only: marks the order paid, as the shop's payment service would. */
    public static void pay(String orderId) {
        if (ORDERS.containsKey(orderId)) {
            PAID.put(orderId, System.currentTimeMillis());
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = Replies.subPath(exchange);
        Map<String, String> query = Replies.fields(exchange.getRequestURI().getRawQuery());
        if (path.isEmpty()) {
            Replies.send(exchange, 200, "text/html", page("Ticket shop", fareList(), SHOP_SCRIPT));
        } else if (path.equals("settings")) {
            Replies.send(exchange, 200, "text/html", page("Shop settings",
                    "<p><label>Ticket holder <input id=\"holder\"></label></p>\n"
                            + "<p><button onclick=\"WebViewTicketing.putValue('holder', document.getElementById('holder').value);"
                            + " WebViewTicketing.showDialog('Shop settings', 'Saved', 'OK')\">Save</button></p>",
                    "document.getElementById('holder').value = WebViewTicketing.getValue('holder') || '';"));
        } else if (path.equals("order") && query.containsKey("fare")) {
            for (String[] fare : Replies.table(FARES)) {
                if (fare[0].equals(query.get("fare"))) {
                    String id = String.valueOf(NUMBERS.incrementAndGet());
                    ORDERS.put(id, fare);
                    Replies.send(exchange, 200, "text/html", order(id));
                    return;
                }
            }
            Replies.send(exchange, 404, "text/html", page("Ticket shop", "<p>No such fare.</p>", ""));
        } else if (path.equals("order") && ORDERS.containsKey(query.get("id"))) {
            Replies.send(exchange, 200, "text/html", order(query.get("id")));
        } else if (path.startsWith("ticket/") && ORDERS.containsKey(path.substring(7))) {
            ticket(exchange, path.substring(7), query.get("status"));
        } else {
            Replies.send(exchange, 404, "text/html", page("Ticket shop", "<p>Not found.</p>", ""));
        }
    }

    /** Columns of fares.tsv: id, name, description, price in cents, minutes of validity, category. */
    private static String fareList() throws IOException {
        StringBuilder list = new StringBuilder("<p id=\"context\"></p>\n<ul>\n");
        for (String[] fare : Replies.table(FARES)) {
            list.append("<li id=\"fare-").append(fare[0]).append("\"><b>").append(Replies.escape(fare[1])).append("</b> ")
                    .append(price(fare)).append("<br>").append(Replies.escape(fare[2]))
                    .append(" <a href=\"order?fare=").append(fare[0]).append("\">Buy</a></li>\n");
        }
        return list.append("</ul>").toString();
    }

    private static final String SHOP_SCRIPT = "var chosen = WebViewTicketing.getShopContext();\n"
            + "if (chosen) {\n"
            + "  document.getElementById('context').textContent = 'Your trip: ' + chosen;\n"
            + "  var fare = document.getElementById('fare-' + chosen);\n"
            + "  if (fare) { fare.style.background = '#fff3c4'; }\n"
            + "}\n"
            + "var holder = WebViewTicketing.getValue('holder');\n"
            + "if (holder) { document.getElementById('context').textContent += ' (' + holder + ')'; }";

    /**
     * The page of an order. Unpaid, it says so and shows the app's dialog; paid, it hands the
     * ticket to the app (fetchTicket) and opens the app's ticket list.
     */
    private static String order(String id) throws IOException {
        String[] fare = ORDERS.get(id);
        Long paid = PAID.get(id);
        String script = "WebViewTicketing.putValue('order', '" + id + "');\n"
                + "window.setAuthCode = function (code) { location.href = 'order?id=" + id + "&code=' + encodeURIComponent(code); };\n";
        if (paid == null) {
            return page("Order " + id, "<p>" + Replies.escape(fare[1]) + " " + price(fare) + "</p>\n"
                    + "<p>Payment has not been received. No ticket has been issued.</p>\n"
                    + "<p><a href=\"order?id=" + id + "\">Check again</a></p>",
                    script + "WebViewTicketing.showDialog('Order " + id + "', 'Payment has not been received.', 'OK');");
        }
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String from = iso.format(new Date(paid));
        String until = iso.format(new Date(paid + Long.parseLong(fare[4]) * 60_000L));
        return page("Order " + id, "<p>" + Replies.escape(fare[1]) + " " + price(fare) + " paid.</p>",
                script + "WebViewTicketing.fetchTicket(" + String.join(", ", js(fare[1]), js(fare[2]), js(id), js("ORDER-" + id),
                        js(fare[5]), "location.origin + '" + PATH + "/ticket/" + id + "?status=" + StandInServer.settings().getProperty("TICKETING_WEB_ERROR_STATUS") + "'",
                        js(until), js(from), js(until)) + ");\nWebViewTicketing.showTicketList();");
    }

    /**
     * The ticket of a paid order; an unpaid one answers 402. The app opens the ticket address with
     * TICKETING_WEB_ERROR_STATUS replaced by the code that loading failed with: that page explains it.
     */
    private static void ticket(HttpExchange exchange, String id, String status) throws IOException {
        String[] fare = ORDERS.get(id);
        if (status != null && status.matches("\\d+")) {
            Replies.send(exchange, 200, "text/html", page("Ticket " + id, "<p>The ticket could not be loaded (" + status + ": "
                    + (PAID.containsKey(id) ? "try again" : "payment has not been received") + ").</p>", ""));
        } else if (!PAID.containsKey(id)) {
            Replies.send(exchange, 402, "text/html", page("Ticket " + id, "<p>Payment has not been received.</p>", ""));
        } else {
            Replies.send(exchange, 200, "text/html", page(fare[1], "<p>" + Replies.escape(fare[2]) + "</p>\n<p>Ticket ORDER-" + id
                    + ", " + price(fare) + ", valid " + fare[4] + " minutes from " + new Date(PAID.get(id)) + "</p>", ""));
        }
    }

    private static String price(String[] fare) {
        int cents = Integer.parseInt(fare[3]);
        return String.format(Locale.US, "%d.%02d EUR", cents / 100, cents % 100);
    }

    private static String js(String text) {
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    private static String page(String title, String body, String script) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + Replies.escape(title) + "</title></head>\n<body>\n<h1>" + Replies.escape(title) + "</h1>\n" + body + "\n"
                + (script.isEmpty() ? "" : "<script>\nif (window.WebViewTicketing) {\n" + script + "\n}\n</script>\n") + "</body></html>\n";
    }
}
