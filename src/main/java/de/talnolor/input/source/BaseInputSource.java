/*
 * Common base holding the context, result listener and request code given at construction;
 * subclasses can read the context, while listener and code stay private and unchanged.
 */
package de.talnolor.input.source;

import android.content.Context;

import de.talnolor.ui.request.ResultListener;

public abstract class BaseInputSource {
    protected final Context context;
    private final ResultListener callback;
    private final int requestCode;

    public BaseInputSource(Context context, ResultListener callback, int requestCode) {
        this.context = context;
        this.callback = callback;
        this.requestCode = requestCode;
    }
}
