/*
 * Abstract input source that is also an InputSourceTag, so it can be passed where the QR handlers
 * expect a listener.
 */
package de.talnolor.input.source;

import android.content.Context;

import de.talnolor.ui.request.ResultListener;

public abstract class ExtendedInputSource extends BaseInputSource implements InputSourceTag {
    public ExtendedInputSource(Context context, ResultListener callback, int requestCode) {
        super(context, callback, requestCode);
    }
}
