/*
 * Concrete extended input source that only passes its context, listener and request code up to the
 * base class.
 */
package de.talnolor.input.source;

import android.content.Context;

import de.talnolor.ui.request.ResultListener;

class DefaultExtendedSource extends ExtendedInputSource {
    public DefaultExtendedSource(Context context, ResultListener callback, int requestCode) {
        super(context, callback, requestCode);
    }
}
