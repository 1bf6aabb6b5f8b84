package de.talnolor.net;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.TalnolorDataTypes;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * A task for when the channel can be read
 * It will read the response and provide a callback if successful.
 */
class ReadChannelTask implements Runnable {

    final ReadListener listener;
    final com.google.android.gms.common.api.Result result;

    /**
     * Default Constructor
     *
     * @param listener the read listener
     * @param result   the read result
     */
    ReadChannelTask(ReadListener listener, com.google.android.gms.common.api.Result result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        InputStream inputStream = ((com.google.android.gms.wearable.Channel.GetInputStreamResult) result).getInputStream();

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte buffer[] = new byte[1024];
        int count;

        // Reads until read returns -1, the end of stream, in 1024-byte chunks.
        try {
            //read stream
            while ((count = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }

            //store result
            listener.session.response = output.toByteArray();

            //close stream
            output.close();

            // report success
            listener.callback.onSuccess();
        }
        catch (OutOfMemoryError oom) {
            listener.callback.onError(new TalnolorNetworkException(TalnolorDataTypes.NetworkStatuscodes.ERROR_OUT_OF_MEMORY, oom.toString(), listener.session.url));
        } catch (Exception e) {
            listener.callback.onError(new TalnolorNetworkException(TalnolorDataTypes.NetworkStatuscodes.ERROR_STREAM_READ, e, listener.session.url));
        }
    }

}
