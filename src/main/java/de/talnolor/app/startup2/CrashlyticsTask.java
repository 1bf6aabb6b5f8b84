/*
 * Startup step that either posts a crash-report dialog on the main thread or records crash
 * reporting as enabled. Which of the two happens depends on whether a reporter exists, the force
 * flag and the user's consent. Whenever no dialog is posted, it continues the sequence itself with
 * execute().
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.AppPreferences;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.crashreport.CrashReporter;
import de.talnolor.crashreport.CrashReporterFactory;
import de.talnolor.utils.ContextUtils;

public class CrashlyticsTask extends StartupTask {
    private final boolean forceReport;
    private CrashReporter crashReporter;

    public CrashlyticsTask(@Nullable TaskListener listener, boolean forceReport) {
        super(StartupPhase.CRASHLYTICS, listener);

        this.forceReport = forceReport;
        // The factory may return null; run() then skips both reporting branches and only
        // continues.
        this.crashReporter = CrashReporterFactory.create();
    }

    @Override
    public void run() {
        /* propagate to next task if there is no activity */
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            execute();
            return;
        }

        // The dialog case is taken when reporting is forced or no consent is recorded yet, and the
        // return leaves continuation to the dialog. With consent and no force, the preference is
        // set instead.
        if (crashReporter != null && (forceReport || !crashReporter.hasUserConsent())) {
            reportToCrashlytics(activity);
            return;
        } else if (crashReporter != null) {
            AppPreferences.getInstance().setCrashlyticsEnabled(true);
        }

        // Only reached when no dialog was posted; the dialog continues startup when it closes.
        execute();
    }

    private void reportToCrashlytics(@NonNull Activity activity) {
        ContextUtils.runOnMainThread(new CrashLogDialogRunnable(this, activity));
    }
}
