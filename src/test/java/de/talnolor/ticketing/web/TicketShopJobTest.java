package de.talnolor.ticketing.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The ticket shop from the start, against the stand-in shop (stubs/server/ShopHandler): the
 * drawer's shop lists no tickets yet; a planned connection's fare opens the web shop with that fare
 * chosen, which lists its fares; an order stays unpaid. The host's WebView runs no script, so the tickets
 * that the shop's page hands to the app (its bridge's fetchTicket and showTicketList) are the
 * test's own calls: an unpaid order's ticket fails to load and is listed so, a repeated ticket id
 * changes nothing, and a ticket that the test itself marks paid opens as the shop issued it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class TicketShopJobTest {

    @Test
    public void shopListsFaresOrdersStayUnpaidAndTicketsShowTheirState() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Ticket shop");
        assertTrue(driver.texts().toString(), driver.texts().contains("You have no tickets yet."));

        // A planned connection's fare: the overview's price opens its fares, a fare's tap the shop.
        driver.drawer("Trip planner");
        driver.pick(R.id.input_start, "alexander", "S+U Alexanderplatz");
        driver.pick(R.id.input_target, "zoolog", "S+U Zoologischer Garten");
        driver.tap("Search");
        driver.idle(3_000);
        driver.tap("3.20 EUR");
        driver.tap("Single ticket");
        String shop = driver.webPage();
        assertTrue(shop, shop.contains("Single ticket") && shop.contains("3.20 EUR") && shop.contains("Day ticket"));
        assertEquals("single", ((WebTicketingBridge) shadowOf(driver.webView()).getJavascriptInterface("WebViewTicketing")).getShopContext());
        driver.webLink("order?fare=single");
        String unpaid = order(driver);
        assertTrue(driver.webPage().contains("Payment has not been received."));

        WebTicketingBridge bridge = (WebTicketingBridge) shadowOf(driver.webView()).getJavascriptInterface("WebViewTicketing");
        fetchTicket(bridge, unpaid, "Single ticket", "One trip in one direction, changes allowed", 120);
        fetchTicket(bridge, unpaid, "Renamed ticket", "One trip in one direction, changes allowed", 120);
        bridge.showTicketList();
        driver.idle(2_000);
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.contains("The ticket could not be loaded. Tap it to see why."));
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Single ticket") + Collections.frequency(texts, "Renamed ticket"));
        assertTrue(texts.toString(), texts.contains("Single ticket"));
        driver.tap("Single ticket");
        assertTrue(driver.webPage(), driver.webPage().contains("(402: payment has not been received)"));

        driver.webLink("../order?fare=day");
        String paid = order(driver);
        Class.forName("server.ShopHandler", true, ClassLoader.getSystemClassLoader()).getMethod("pay", String.class).invoke(null, paid);
        fetchTicket(bridge, paid, "Day ticket", "As many trips as you like until 3:00 next morning", 1440);
        bridge.showTicketList();
        driver.idle(2_000);
        driver.png("ticket_shop");
        driver.tap("Day ticket");
        assertTrue(shadowOf(driver.webView()).getLastLoadDataWithBaseURL().data.contains("Ticket ORDER-" + paid));
    }

    /**
     * The shop page's script calls the bridge on the web view's own bridge thread, not on the main
     * thread: a dialog that it asks for is shown, and its button closes it over the shop.
     */
    @Test
    public void shopPageDialogFromTheBridgeThread() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.drawer("Trip planner");
        driver.pick(R.id.input_start, "alexander", "S+U Alexanderplatz");
        driver.pick(R.id.input_target, "zoolog", "S+U Zoologischer Garten");
        driver.tap("Search");
        driver.idle(3_000);
        driver.tap("3.20 EUR");
        driver.tap("Single ticket");
        WebTicketingBridge bridge = (WebTicketingBridge) shadowOf(driver.webView()).getJavascriptInterface("WebViewTicketing");

        onBridgeThread(() -> bridge.showDialog("Order", "Payment has not been received.", "OK"));
        driver.idle(1_000);
        List<String> texts = driver.texts();
        assertTrue(texts.toString(), texts.contains("Payment has not been received.") && texts.contains("OK"));
        driver.tap("OK");
        assertTrue(driver.texts().toString(), driver.webPage().contains("Day ticket") && !driver.texts().contains("OK"));
    }

    /** Runs a bridge call as the web view does, on a thread of its own, and hands back what it threw. */
    private static void onBridgeThread(Runnable call) throws Exception {
        Throwable[] thrown = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
        if (thrown[0] != null) {
            throw new AssertionError("the bridge call threw", thrown[0]);
        }
    }

    /** The order on the page on screen. */
    private static String order(AppDriver driver) throws Exception {
        Matcher order = Pattern.compile("<h1>Order (\\d+)</h1>").matcher(driver.webPage());
        assertTrue(driver.webPage(), order.find());
        return order.group(1);
    }

    /** The shop page's call for an order's ticket, as the stand-in shop writes it for a paid order (valid from now). */
    private static void fetchTicket(WebTicketingBridge bridge, String order, String name, String description, int minutes) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String until = iso.format(new Date(System.currentTimeMillis() + minutes * 60_000L));
        bridge.fetchTicket(name, description, order, "ORDER-" + order, "SINGLE",
                "http://127.0.0.1:8080/shop/ticket/" + order + "?status=ERRORSTATUS", until, iso.format(new Date()), until);
    }
}
