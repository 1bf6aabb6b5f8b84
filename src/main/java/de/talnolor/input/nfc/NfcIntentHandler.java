/*
 * Checks that an intent is an NDEF discovery, copies its message array into NdefMessage form and
 * passes it to the listener's input source.
 */
package de.talnolor.input.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import de.talnolor.app.IntentHandler;

/**
 * Hands the NDEF messages of a discovered tag to the listener's input source. Intents without
 * messages are ignored.
 */
class NfcIntentHandler implements IntentHandler {

    final NfcTagListener listener;

    NfcIntentHandler(NfcTagListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        if (!NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            return;
        }
        Parcelable[] raw = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        // A missing or empty extra means there is nothing to read, so the input source is not
        // called.
        if (raw == null || raw.length == 0) {
            return;
        }
        // The extra comes back as Parcelable[], which cannot be cast to NdefMessage[] as a whole,
        // so each element is cast and copied.
        NdefMessage[] messages = new NdefMessage[raw.length];
        for (int i = 0; i < raw.length; i++) {
            messages[i] = (NdefMessage) raw[i];
        }
        listener.inputSource.onNdefDiscovered(messages);
    }
}
