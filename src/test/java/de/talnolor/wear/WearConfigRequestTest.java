/*
 * Drives WearCommunicationListener and WearUtils.readChannel directly with hand-built MessageEvent
 * and Channel objects, then checks either what lands on the Wearable data layer or how the channel
 * was closed. Each test first starts the app through AppDriver and then idles the main looper
 * after each call, so that posted work is done before the assertions. The config test clears the
 * config item, sends a tracking message that must put nothing, then a config request. The channel
 * tests send a request line naming port 1 on the loopback address, where the fetch fails.
 */
package de.talnolor.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;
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

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The watch's config request: the phone's wear listener (started by Play services for the
 * manifest's MESSAGE_RECEIVED filter) answers by putting the app's configuration on the data
 * layer, where the watch reads it. The watch's internet access: the listener fetches the URL that
 * the watch sends over a channel; when the fetch fails, it closes the channel with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class WearConfigRequestTest {

    /**
     * The data item path that read() looks up and that the first test clears.
     */
    private static final Uri CONFIG = Uri.parse("wear:/talnolor/config/update");

    @Test
    public void configRequestPutsTheConfigurationOnTheDataLayer() throws Exception {
        AppDriver driver = AppDriver.start();
        // Removes any item left under CONFIG, so the null check after the tracking message can't
        // be passed or failed by an earlier put.
        Wearable.DataApi.deleteDataItems(null, CONFIG);
        // create() runs the service's onCreate; the test then calls the listener's callbacks
        // itself.
        WearCommunicationListener listener = Robolectric.buildService(WearCommunicationListener.class).create().get();

        // A tracking event with no event in it is dropped, and nothing is put.
        listener.onMessageReceived(message("/talnolor/tracking/event"));
        // Lets the work posted by the listener run before the item is read.
        driver.idle(500);
        // The message's data is empty, so the tracking event holds no event.
        assertNull(read());

        listener.onMessageReceived(message("/talnolor/config/request"));
        driver.idle(500);
        DataApi.DataItemResult result = read();
        assertNotNull("no configuration was put", result);
        // The stored string under "configbytes" must match AppConfig2's serialized configuration
        // exactly.
        assertEquals(AppConfig2.getInstance().getSerializedConfig(), DataMapItem.fromDataItem(result.getDataItem()).getDataMap().getString("configbytes"));
    }

    @Test
    public void failedFetchForTheWatchClosesItsChannelWithAnError() throws Exception {
        AppDriver driver = AppDriver.start();
        WearCommunicationListener listener = Robolectric.buildService(WearCommunicationListener.class).create().get();
        // The watch asks over a channel for a URL whose server is not reachable.
        WatchChannel channel = new WatchChannel("http://127.0.0.1:1/\n");
        // The listener reads the request line from the channel's input stream and fetches that
        // URL.
        listener.onChannelOpened(channel);
        driver.idle(500);
        // closedWith starts at -1, so a channel that is never closed fails here; a plain close
        // would record 0.
        assertEquals("the channel was not closed with status 1", 1, channel.closedWith);
    }

    @Test
    public void readChannelTellsItsCallbackOfAFailedFetch() throws Exception {
        AppDriver driver = AppDriver.start();
        // A one-element array lets the anonymous callback write the outcome; it stays null if
        // neither callback runs.
        final String[] error = {null};
        WearUtils.readChannel(driver.activity(), new WatchChannel("http://127.0.0.1:1/\n"), new WearResultCallback() {
            @Override
            public void onSuccess(Result result) {
                error[0] = "success";
            }

            @Override
            public void onError(String message) {
                error[0] = "error";
            }

            // Left empty: the test supplies no client.
            @Override
            public void buildClient() {
            }
        });
        driver.idle(500);
        assertEquals("the callback was not told of the failed fetch", "error", error[0]);
    }

    /** The watch's end of an internet access channel: it sends one request line. */
    private static final class WatchChannel implements Channel {
        /**
         * The text the listener reads as the watch's request, newline included.
         */
        private final String request;
        /**
         * The error code of the last close, or -1 before any close.
         */
        int closedWith = -1;

        WatchChannel(String request) {
            this.request = request;
        }

        @Override
        public PendingResult<GetInputStreamResult> getInputStream(GoogleApiClient client) {
            // immediatePendingResult makes the stream available at once, with no waiting on Play
            // services.
            return PendingResults.immediatePendingResult((GetInputStreamResult) new GetInputStreamResult() {
                @Override
                public InputStream getInputStream() {
                    // Each call makes a new stream, so a second read starts again from the first
                    // byte.
                    return new ByteArrayInputStream(request.getBytes());
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }

                @Override
                public void release() {
                }
            });
        }

        @Override
        public PendingResult<Status> close(GoogleApiClient client, int errorCode) {
            // Records the code so the test can tell an error close from a plain one.
            closedWith = errorCode;
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> close(GoogleApiClient client) {
            // A plain close goes through the error-code overload with 0.
            return close(client, 0);
        }

        @Override
        public String getNodeId() {
            return "watch";
        }

        @Override
        public String getPath() {
            return "/talnolor/internetaccess/1";
        }

        @Override
        public PendingResult<GetOutputStreamResult> getOutputStream(GoogleApiClient client) {
            throw new UnsupportedOperationException("no response is written for a failed fetch");
        }

        /**
         * The file and listener methods throw; the tests here expect only the input stream and
         * close to be used.
         */
        @Override
        public PendingResult<Status> receiveFile(GoogleApiClient client, Uri uri, boolean append) {
            throw new UnsupportedOperationException();
        }

        @Override
        public PendingResult<Status> sendFile(GoogleApiClient client, Uri uri) {
            throw new UnsupportedOperationException();
        }

        @Override
        public PendingResult<Status> sendFile(GoogleApiClient client, Uri uri, long offset, long length) {
            throw new UnsupportedOperationException();
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, ChannelApi.ChannelListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, ChannelApi.ChannelListener listener) {
            throw new UnsupportedOperationException();
        }

        /**
         * The fake is handed to the listener directly, not through a Parcel, so the Parcelable
         * methods hold nothing.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Casts to OptionalPendingResult so get() returns at once; a result without a data item is
     * mapped to null.
     */
    private static DataApi.DataItemResult read() {
        DataApi.DataItemResult result = ((OptionalPendingResult<DataApi.DataItemResult>)
                Wearable.DataApi.getDataItem(null, CONFIG)).get();
        return result.getDataItem() == null ? null : result;
    }

    /**
     * Only the path varies; the request id is 1, the source node is "watch" and the payload is
     * empty.
     */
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
