/*
 * Delivers export text by sending it as an SMS through ContextUtils, with no title.
 */
package de.talnolor.export;

import android.content.Context;

import de.talnolor.utils.ContextUtils;

class TextSink implements ExportSink {

    private final Context context;

    TextSink(Context context) {
        this.context = context;
    }

    @Override
    public void deliver(String text) {
        ContextUtils.sendSms(this.context, text);
    }
}
