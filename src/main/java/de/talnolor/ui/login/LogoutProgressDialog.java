/*
 * Progress dialog that shows a logout message and, every time show is called, runs a
 * LogoutRunnable on a new thread after the dialog appears.
 */
package de.talnolor.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import de.talnolor.android.sbahnberlin.R;

public class LogoutProgressDialog extends ProgressDialog {

    public LogoutProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setMessage(getContext().getString(R.string.haf_process_logout));
    }

    @Override
    public void show() {

        super.show();

        runLogout();
    }

    private void runLogout() {
        new Thread(new LogoutRunnable(this)).start();
    }
}
