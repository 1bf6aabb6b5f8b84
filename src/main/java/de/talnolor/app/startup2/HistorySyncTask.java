/*
 * Startup step that runs a HistoryChecker behind an update dialog when the activity is an AppHost
 * and the stored history sync id is lower than the configured one. With no network, no AppHost or
 * no update needed, it calls execute() at once to continue startup. ShowUpdateDialogTask shows the
 * dialog on the main thread, and the dialog's show listener starts the checker. onFinished then
 * dismisses the dialog and stores the configured id, so the same sync does not run again.
 */
package de.talnolor.app.startup2;

import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.history.HistoryCallback;
import de.talnolor.history.HistoryChecker;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.ContextUtils;

public class HistorySyncTask extends StartupTask implements HistoryCallback {

    @Nullable
    HistoryChecker historySync;
    AlertDialog updateDialog;

    private KeyValueStore prefs;

    public HistorySyncTask(@Nullable TaskListener taskListener) {
        super(StartupPhase.LOCATION_HISTORY_SYNC, taskListener);
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();
        if ((activity != null) && (activity instanceof AppHost) && needsHistoryUpdate()) {
            if (ContextUtils.isNetworkConnected(activity)) {
                historySync = new HistoryChecker(activity, this, (AppHost) activity);
                showUpdateDialog();
            } else {
                // no network connectivity, execute next step
                execute();
            }
        } else {
            // no app host or no update needed, continue directly
            execute();
        }
    }

    /**
     * A missing or null stored id counts as 0. For example, a stored "3" with a configured 4 gives
     * true, while equal values give false. A non-numeric stored value makes parseInt throw. This
     * method also opens prefs, which onFinished later writes to.
     */
    private boolean needsHistoryUpdate() {
        if (AppConfig.getInstance().hasHistorySyncAppUpdateId()) {
            prefs = StorageManager.open("historysync");
            int updateId = 0;
            if (prefs.containsKey("updateid")) {
                String updateIdString = prefs.get("updateid");
                if (updateIdString != null) {
                    updateId = Integer.parseInt(updateIdString);
                }
            }
            return (updateId < AppConfig.getInstance().getHistorySyncAppUpdateId());
        } else {
            return false;
        }
    }

    private void showUpdateDialog() {
        ContextUtils.runOnMainThread(new ShowUpdateDialogTask(this));
    }

    @Override
    public void onFinished() {
        ContextUtils.runOnMainThread(new DismissUpdateDialogTask(this));
        // Relies on prefs opened by needsHistoryUpdate, which returned true before the checker was
        // created.
        prefs.putString("updateid", String.valueOf(AppConfig.getInstance().getHistorySyncAppUpdateId()));
    }
}
