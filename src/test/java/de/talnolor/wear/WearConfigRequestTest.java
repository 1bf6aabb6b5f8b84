package de.talnolor.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import de.talnolor.app.AppConfig2;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The watch's config request: the phone's wear listener (started by Play services for the
 * manifest's MESSAGE_RECEIVED filter) answers by putting the app's configuration on the data
 * layer, where the watch reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class WearConfigRequestTest {

    private static final Uri CONFIG = Uri.parse("wear:/talnolor/config/update");

    @Test
    public void configRequestPutsTheConfigurationOnTheDataLayer() throws Exception {
        AppDriver driver = AppDriver.start();
        Wearable.DataApi.deleteDataItems(null, CONFIG);
        WearCommunicationListener listener = Robolectric.buildService(WearCommunicationListener.class).create().get();

        // A tracking event with no event in it is dropped, and nothing is put.
        listener.onMessageReceived(message("/talnolor/tracking/event"));
        driver.idle(500);
        assertNull(read());

        listener.onMessageReceived(message("/talnolor/config/request"));
        driver.idle(500);
        DataApi.DataItemResult result = read();
        assertNotNull("no configuration was put", result);
        assertEquals(AppConfig2.getInstance().getSerializedConfig(), DataMapItem.fromDataItem(result.getDataItem()).getDataMap().getString("configbytes"));
    }

    private static DataApi.DataItemResult read() {
        DataApi.DataItemResult result = ((OptionalPendingResult<DataApi.DataItemResult>)
                Wearable.DataApi.getDataItem(null, CONFIG)).get();
        return result.getDataItem() == null ? null : result;
    }

    private static MessageEvent message(final String path) {
        return new MessageEvent() {
            @Override
            public int getRequestId() {
                return 1;
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            public byte[] getData() {
                return new byte[0];
            }

            @Override
            public String getSourceNodeId() {
                return "watch";
            }
        };
    }
}
