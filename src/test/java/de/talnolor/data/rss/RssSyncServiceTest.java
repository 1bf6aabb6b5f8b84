/*
 * Runs the RSS sync service against the server that AppDriver starts and checks what it stored,
 * then parses one feed directly. The first test registers an UpdateReceiver before starting the
 * service and pumps the main looper until the receiver reports. It then reads the channels back
 * through a new RssStore. The second test skips the service and calls parseFeed on raw bytes.
 */
package de.talnolor.data.rss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A news sync reads the channel list of the shipped RSS_CHANNEL_LIST_URL, then each channel's feed,
 * and stores the channels in list order with their items: title, text (description or
 * content:encoded), category and image.
 */
@RunWith(RobolectricTestRunner.class)
public class RssSyncServiceTest {

    @Test
    public void syncStoresTheListedChannelsWithTheirItems() throws Exception {
        // The server is started before the service runs so that the sync's requests are answered.
        AppDriver.startServer();
        Context context = RuntimeEnvironment.getApplication();
        List<String> results = new ArrayList<>();
        // onError stores the message itself, so a failed sync shows its reason in the final
        // assert's output.
        new RssSyncService.UpdateReceiver(true) {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onError(String message) {
                results.add(message);
            }
        }.register(context);

        AppDriver.runService(new Intent(context, RssSyncService.class));
        // Polls at most 500 times with a 20 ms sleep (about 10 seconds). Each round idles the main
        // looper, where the receiver's callbacks are delivered, and the loop stops once either
        // callback has added an entry.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Comparing the whole list's string also fails if both callbacks fired or one fired twice.
        assertEquals("[success]", results.toString());
        List<RssChannel> channels = new RssStore(context).getChannels();
        assertEquals(2, channels.size());
        RssChannel service = channels.get(0);
        assertEquals("Service news", service.getTitle());
        assertEquals(3, service.getItemCount());
        RssItem lifts = service.getItem(1);
        assertEquals("New lifts at Market Square", lifts.getTitle());
        assertEquals("Accessibility", lifts.getCategory());
        assertEquals("<p>Both platforms at <b>Market Square</b> can now be reached step-free.</p>", lifts.getDescription());
        assertEquals("http://127.0.0.1:8080/tiles/osm/2/1/1.png", lifts.getImage().getLink());
        assertEquals("Construction works", channels.get(1).getTitle());
        assertEquals(2, channels.get(1).getItemCount());
    }

    /** A feed saved with a byte order mark before its UTF-8 declaration is read as any other. */
    @Test
    public void feedWithByteOrderMarkIsRead() throws Exception {
        String feed = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel><title>Service news</title>"
                + "<item><title>New lifts</title><description>Step-free.</description></item></channel></rss>";
        RssChannel channel = new RssChannel("Service news", "http://127.0.0.1:8080/rss/service", "service");
        // U+FEFF is prepended before encoding, so the bytes start with its UTF-8 form ahead of the
        // XML declaration.
        channel.parseFeed(("\uFEFF" + feed).getBytes("UTF-8"));
        assertEquals(1, channel.getItemCount());
        assertEquals("New lifts", channel.getItem(0).getTitle());
    }
}
