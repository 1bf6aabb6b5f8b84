/*
 * NDEF input source that accepts any MIME type; on discovery it converts each message to a string
 * only in debug builds and discards the text.
 */
package de.talnolor.input.source;

import android.content.Context;
import android.nfc.NdefMessage;

import de.talnolor.ui.request.ResultListener;
import de.talnolor.utils.ContextUtils;

class NfcInputSource extends NdefInputSource {
    public NfcInputSource(Context context, ResultListener callback) {
        super(context, callback, 0);
    }

    @Override
    public void onNdefDiscovered(NdefMessage[] messages) {
        if (ContextUtils.isDebugBuild()) {
            for (NdefMessage msg : messages) {
                msg.toString();
            }
        }
    }

    @Override
    public boolean requiresMimeType() {
        return false;
    }

    @Override
    public String getMimeType() {
        return null;
    }
}
