/*
 * Always builds a DefaultExtendedSource from the given context, listener and request code, so the
 * non-null result never has another subtype.
 */
package de.talnolor.input.source;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.ui.request.ResultListener;

public class ExtendedSourceFactory {
    @NonNull
    public static ExtendedInputSource create(Context context, ResultListener callback, int requestCode) {
        return new DefaultExtendedSource(context, callback, requestCode);
    }
}
