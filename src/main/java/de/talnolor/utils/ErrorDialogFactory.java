package de.talnolor.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.TalnolorNetworkException;

/**
 * Dialogs that report a failed request and offer to try again.
 */
public final class ErrorDialogFactory {

    private ErrorDialogFactory() {
    }

    /**
     * A dialog with the error's text; "retry" calls the listener, "cancel" only closes it.
     */
    public static AlertDialog create(AppHost host, TalnolorNetworkException error, DialogInterface.OnClickListener retryListener) {
        Context context = host.getContext();
        return new AlertDialog.Builder(context)
                .setTitle(R.string.haf_error_caption)
                .setMessage(ErrorMessages.getErrorMessage(context, error))
                .setPositiveButton(R.string.haf_retry, retryListener)
                .setNegativeButton(R.string.haf_cancel, null)
                .create();
    }
}
