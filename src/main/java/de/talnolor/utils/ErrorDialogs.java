/*
 * Passes the host, the network error and the retry listener straight to ErrorDialogFactory.create
 * and returns that dialog unchanged.
 */
package de.talnolor.utils;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.app.AppHost;
import de.talnolor.app.TalnolorNetworkException;

/**
 * The same dialogs as {@link ErrorDialogFactory}.
 */
public final class ErrorDialogs {

    private ErrorDialogs() {
    }

    public static AlertDialog createErrorDialog(AppHost host, TalnolorNetworkException error, DialogInterface.OnClickListener retryListener) {
        return ErrorDialogFactory.create(host, error, retryListener);
    }
}
