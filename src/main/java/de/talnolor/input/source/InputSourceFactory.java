/*
 * Always returns an NfcInputSource; the request code argument is dropped and the source gets 0.
 */
package de.talnolor.input.source;

import android.content.Context;

import de.talnolor.ui.request.ResultListener;

public class InputSourceFactory {
    public static InputSource create(Context context, ResultListener callback, int requestCode) {
        return new NfcInputSource(context, callback);
    }
}
