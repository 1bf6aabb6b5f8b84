/*
 * Smart-review phase startup step that decides, at most once per process, whether to show the app
 * rating dialog. Start counts, the enabled flag and the next reminder date live in the "rating"
 * key-value store, and the dialog's buttons write back through storeRatingSchedule. When no dialog
 * is shown, run() continues the sequence itself; otherwise the dialog's dismiss listener does.
 */
package de.talnolor.app.startup2;

import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.utils.ContextUtils;

public class RatingPromptTask extends StartupTask {
    /**
     * Static, so it stays false for the rest of the process after the first run.
     */
    private static boolean firstRun = true;

    public RatingPromptTask(@Nullable TaskListener listener) {
        super(StartupPhase.SMART_REVIEW, listener);
    }

    @Override
    public void run() {
        if (!firstRun) {
            execute();
            return;
        }

        firstRun = false;

        if (getActivity() != null && shouldShowRatingPrompt()) {
            showRatingDialog();
        } else {
            execute();
        }
    }

    private boolean shouldShowRatingPrompt() {
        KeyValueStore ratingStore = StorageManager.open("rating");
        boolean enabled = AppConfig2.getInstance3().hasRatingReminderStarts();

        if (ratingStore.containsKey("enabled")) {
            enabled = Boolean.parseBoolean(ratingStore.get("enabled"));
        }

        if (!enabled) return false;

        String numstartsData = ratingStore.get("numberofstarts");
        int numStarts = numstartsData != null ? Integer.parseInt(numstartsData) : 0;
        // Counting happens only while the prompt is enabled and only on a process's first run.
        ratingStore.putString("numberofstarts", "" + ++numStarts);

        TalnolorDateTime nextVisibility = null;

        if (ratingStore.containsKey("showNext")) {
            nextVisibility = TalnolorDateTime.parseIso(ratingStore.get("showNext"));
        }

        // The dialog shows on the exact configured start count, or once the stored reminder time
        // has passed. For example, with a count of 10, the tenth start shows it and the eleventh
        // does not, unless a reminder is due.
        return (numStarts == AppConfig2.getInstance3().getRatingReminderStarts() ||
                (nextVisibility != null && nextVisibility.getMillis() < new TalnolorDateTime().getMillis()));
    }

    void storeRatingSchedule(boolean enabled, TalnolorDateTime nextVisibility) {
        KeyValueStore ratingStore = StorageManager.open("rating");
        ratingStore.putString("enabled", "" + enabled);

        if (nextVisibility == null) {
            ratingStore.remove("showNext");
        } else {
            ratingStore.putString("showNext", nextVisibility.toIsoString());
        }
    }

    private void showRatingDialog() {
        ContextUtils.runOnMainThread(new RatingDialogRunnable(this));
    }
}
