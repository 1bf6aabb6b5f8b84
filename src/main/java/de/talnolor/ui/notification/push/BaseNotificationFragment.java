/*
 * Shared base for the push-message screens. The constructor stores the parent screen, installs a
 * plain ActionMenu over the host's context and fragment stack, and creates a Handler on the main
 * looper. Each of the five UI actions below only posts a Runnable to that handler, so callers on
 * any thread get the work run later on the main thread, in posting order.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

public abstract class BaseNotificationFragment extends TalnolorFragment {
    protected TalnolorFragment parentScreen;
    protected Handler handler;
    /**
     * Set by ShowProgressRunnable, and package-private so the posted runnables can reach it.
     */
    AlertDialog dialog;

    public BaseNotificationFragment(AppHost talnolorContext, TalnolorFragment parentScreen) {
        super(talnolorContext);
        this.parentScreen = parentScreen;
        setActionListener(new ActionMenu(this.talnolorContext.getContext(),
                this.talnolorContext.getFragmentStackManager(), this.talnolorContext, this,
                this.parentScreen));
        handler = new Handler(Looper.getMainLooper());
    }

    public void showError(String text) {
        handler.post(new ShowErrorRunnable(this, text));
    }

    protected void goBack() {
        handler.post(new GoBackRunnable(this));
    }

    public void showProgress(DialogInterface.OnCancelListener callback) {
        handler.post(new ShowProgressRunnable(this, callback));
    }

    public void showProgress(String text, DialogInterface.OnCancelListener callback) {
        handler.post(new ShowMessageRunnable(this, text, callback));
    }

    public void dismissDialog() {
        handler.post(new DismissDialogRunnable(this));
    }
}
