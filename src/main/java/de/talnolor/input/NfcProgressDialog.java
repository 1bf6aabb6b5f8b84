/*
 * Shows an indeterminate, cancelable progress dialog while an NFC tag listener waits for a tag.
 * The constructor wires an input source whose results reach the caller through
 * InputResultCallback; any dismissal of the dialog stops the listener through DismissListener. The
 * package-private fields are shared with those two helpers.
 */
package de.talnolor.input;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.input.nfc.NfcTagListener;
import de.talnolor.input.source.InputSourceFactory;
import de.talnolor.ui.request.ResultListener;

public class NfcProgressDialog {
    ResultListener callback;
    NfcTagListener nfcListener;
    int requestCode;
    Dialog dialog;

    private Context context;

    public NfcProgressDialog(AppHost context, ResultListener resultListener, int requestCode) {
        this.context = context.getContext();
        this.callback = resultListener;
        this.requestCode = requestCode;
        this.nfcListener = new NfcTagListener(context, InputSourceFactory.create(this.context, new InputResultCallback(this), 0));
    }

    public void show() {
        if (dialog != null) {
            // The old dialog's dismiss listener is detached first, so closing it here stops the
            // tag listener only through dismiss() and not a second time before start.
            dialog.setOnDismissListener(null);
            dismiss();
        }
        nfcListener.start();
        dialog = createDialog();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Runs even when no dialog exists; with a dialog, its DismissListener also calls stop.
        nfcListener.stop();
    }

    private Dialog createDialog() {
        final ProgressDialog d = new ProgressDialog(context);
        d.setIndeterminate(true);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(true);
        d.setMessage(context.getString(R.string.haf_nfc_input_message));

        d.setOnDismissListener(new DismissListener(this));

        return d;
    }
}
