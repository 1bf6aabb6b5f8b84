package de.talnolor.input.source;

import android.nfc.NdefMessage;

/**
 * A source of input read from NFC tags.
 */
public interface InputSource {

    /** Called with the NDEF messages of a discovered tag. */
    void onNdefDiscovered(NdefMessage[] messages);

    /** Whether only tags of {@link #getMimeType()} are to be dispatched. */
    boolean requiresMimeType();

    /** The MIME type of the tags this source reads; null when it takes any. */
    String getMimeType();
}
