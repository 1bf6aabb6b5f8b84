/*
 * Serves a web request coming from the watch over a channel. It reads one line, the URL, from the
 * channel's input stream and fetches that URL over HTTP. It then requests the same channel's
 * output stream with a ChannelWriteCallback that writes back the fetched bytes. Errors go to the
 * optional delegate.
 */
package de.talnolor.wear;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.wearable.Channel;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.utils.ContextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class ChannelReadCallback implements WearResultCallback {
    final Context context;
    final WearManager client;
    final Channel channel;
    /**
     * May be null, so every call to it is null-checked.
     */
    final WearResultCallback delegate;

    ChannelReadCallback(Context context, WearManager client, Channel channel, WearResultCallback delegate) {
        this.context = context;
        this.client = client;
        this.channel = channel;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Result result) {
        // The result must be a GetInputStreamResult. Any other Result type throws
        // ClassCastException here, before the try block.
        Channel.GetInputStreamResult channelInputStreamResult = (Channel.GetInputStreamResult) result;
        InputStream inputStream = channelInputStreamResult.getInputStream();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // Only the first line is read. Any further text on the stream is ignored.
            String url = bufferedReader.readLine();
            try {
                byte[] response = HttpClientFactory.create(context).fetch(url);
                // The response is written asynchronously by ChannelWriteCallback. That callback
                // never reaches the delegate, so the delegate's success below means "reply
                // requested", not "reply delivered".
                client.getChannelOutputStream(channel, new ChannelWriteCallback(this, response));
                if (delegate != null) {
                    delegate.onSuccess(result);
                }
            } catch (TalnolorNetworkException e) {
                e.printStackTrace();
                // The watch waits for a response: closing with status 1 (reading failed, as
                // WearNetworkSession counts) ends its read with an error.
                client.closeChannel(channel, 1);
                onError(e.getMessage());
            }
        } catch (IOException e) {
            onError(e.getMessage());
            if (ContextUtils.isDebugBuild()) {
                Log.w("TEMP",
                        "Could not read message from smartwatch to given node.\n" +
                        "Node ID: " + channel.getNodeId() + "\n" +
                        "Path: " + channel.getPath() + "\n" +
                        "Error message: " + e.getMessage() + "\n" +
                        "Error cause: " + e.getCause());
            }
        } finally {
            // This runs on every path, including after a network failure. Closing the reader also
            // closes the wrapped stream it reads from.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                if (ContextUtils.isDebugBuild()) {
                    String message = "onChannelOpened: onResult: Could not close buffered reader.\n" +
                            "Node ID: " + channel.getNodeId() + "\n" +
                            "Path: " + channel.getPath() + "\n" +
                            "Error message: " + e.getMessage() + "\n" +
                            "Error cause: " + e.getCause();
                }
            }
        }
    }

    @Override
    public void buildClient() {
        // Wear support is required by the time a channel's input stream reaches this callback, so
        // this event is treated as impossible and fails hard.
        throw new RuntimeException("Handling wear internet connection without wear support. This must not happen!");
    }

    @Override
    public void onError(String message) {
        if (delegate != null) {
            delegate.onError(message);
        }
    }
}
