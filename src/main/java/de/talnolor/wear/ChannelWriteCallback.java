/*
 * Writes a byte payload back over a channel once its output stream is available. It takes the
 * stream from the GetOutputStreamResult, writes the whole array in one call, and closes the stream
 * in finally. Write and close failures are caught and go no further. onError and buildClient are
 * empty, so no outcome of this step is reported anywhere. The owning ChannelReadCallback supplies
 * the channel, whose node id and path go into the debug messages.
 */
package de.talnolor.wear;

import java.io.IOException;
import java.io.OutputStream;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.wearable.Channel;

import de.talnolor.utils.ContextUtils;

class ChannelWriteCallback implements WearResultCallback {

    final ChannelReadCallback owner;
    /**
     * Written exactly as given, with no length prefix or terminator added.
     */
    final byte[] payload;

    ChannelWriteCallback(ChannelReadCallback owner, byte[] payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onSuccess(Result result) {
        Channel.GetOutputStreamResult channelOutputStreamResult = (Channel.GetOutputStreamResult) result;
        OutputStream outputStream = null;
        try {
            outputStream = channelOutputStreamResult.getOutputStream();
            // Only IOException is caught. A null payload would raise NullPointerException out of
            // this method.
            outputStream.write(payload);
        } catch (IOException e) {
            if (ContextUtils.isDebugBuild()) {
                String message = "writeDataToChannel: onResult: ioexception \n" +
                        " Could not send message from smartwatch to given node.\n" +
                        "Node ID: " + owner.channel.getNodeId() + "\n" +
                        "Path: " + owner.channel.getPath() + "\n" +
                        "Error message: " + e.getMessage() + "\n" +
                        "Error cause: " + e.getCause();
            }
        } finally {
            // The stream is closed even when the write failed, so the channel's output side is
            // always released once obtained.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    if (ContextUtils.isDebugBuild()) {
                        String message = "writeDataToChannel: onResult: ioexception \n" +
                                " Could not close Output Stream from smartwatch to given node.\n" +
                                "Node ID: " + owner.channel.getNodeId() + "\n" +
                                "Path: " + owner.channel.getPath() + "\n" +
                                "Error message: " + e.getMessage() + "\n" +
                                "Error cause: " + e.getCause();
                    }
                }
            }
        }
    }

    /**
     * Deliberately empty: errors are not passed on to the owner or its delegate.
     */
    @Override
    public void onError(String err) {
    }

    @Override
    public void buildClient() {
    }

}
