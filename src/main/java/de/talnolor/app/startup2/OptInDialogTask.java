/*
 * Opt-in phase startup step that shows an opt-in dialog whenever the configured dialog id is newer
 * than the last id the user accepted. The decision compares the config value with an id kept in a
 * key-value store. Showing the dialog hands off to OptInDialogRunnable on the main thread, and the
 * accept listener saves the id and continues the sequence. When no dialog is due, run() continues
 * at once.
 */
package de.talnolor.app.startup2;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.ContextUtils;

public class OptInDialogTask extends StartupTask {
    public OptInDialogTask(@Nullable TaskListener listener) {
        super(StartupPhase.OPT_IN, listener);
    }

    @Override
    public void run() {
        if (shouldShowOptIn()) {
            showOptInDialog();
        } else {
            /* invoke follow-up task */
            execute();
        }
    }

    private boolean shouldShowOptIn() {
        int currentId = getCurrentDialogId();
        int lastId = getLastConfirmedDialogId();

        // Example: a config id of 3 with a stored 2 shows the dialog, while a stored 3 skips it;
        // an id of 0 or below never shows.
        return currentId > 0 && currentId > lastId;
    }

    private int getCurrentDialogId() {
        return AppConfig2.getInstance3().getInt("SIMPLE_OPT_IN_DIALOG_ID", 0);
    }

    private int getLastConfirmedDialogId() {
        KeyValueStore storage = getDialogStorage();

        // With nothing stored, MIN_VALUE makes any positive current id count as newer.
        return storage.containsKey("LAST_CONFIRMED_ID") ? Integer.parseInt(storage.get("LAST_CONFIRMED_ID")) : Integer.MIN_VALUE;
    }

    private KeyValueStore getDialogStorage() {
        return StorageManager.open("DIALOG_ID_STORAGE");
    }

    private void showOptInDialog() {
        ContextUtils.runOnMainThread(new OptInDialogRunnable(this));
    }

    @MainThread
    View createDialogView(Context context, AlertDialog dialog) {
        View content = LayoutInflater.from(context).inflate(R.layout.haf_dialog_optin, null);

        View acceptButton = content.findViewById(R.id.accept_button);
        acceptButton.setOnClickListener(new OptInAcceptListener(this, dialog));

        TextView content2 = (TextView)content.findViewById(R.id.dlg_message);
        content2.setMovementMethod(LinkMovementMethod.getInstance());

        return content;
    }

    final void saveConfirmedDialogId() {
        // Stores the id read from config at this moment, as a decimal string.
        getDialogStorage().putString("LAST_CONFIRMED_ID", "" + getCurrentDialogId());
    }
}
