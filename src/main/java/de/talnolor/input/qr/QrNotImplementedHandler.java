/*
 * QR handler that reports no support and, when shown, opens an alert with a fixed title, a
 * not-implemented message resource and one OK button whose null listener just closes the dialog.
 */
package de.talnolor.input.qr;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.input.source.InputSourceTag;

class QrNotImplementedHandler extends QrInputHandler {

    private Context context;

    QrNotImplementedHandler(Context context, TalnolorFragment launcher, InputSourceTag listener) {
        super(context, launcher, listener);
        this.context = context;
    }

    @Override
    public void show2() {
        new AlertDialog.Builder(context).setTitle("D'oh!").setMessage(R.string.haf_qr_not_implemented).setPositiveButton(R.string.haf_ok, null).show();
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
