/*
 * Abstract bridge giving an InputSource the context, listener and request code storage of
 * BaseInputSource.
 */
package de.talnolor.input.source;

import android.content.Context;

import de.talnolor.ui.request.ResultListener;

public abstract class NdefInputSource extends BaseInputSource implements InputSource {

    public NdefInputSource(Context context, ResultListener callback, int requestCode) {
        super(context, callback, requestCode);
    }
}
