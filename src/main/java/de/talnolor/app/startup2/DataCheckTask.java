package de.talnolor.app.startup2;

import android.app.Activity;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.permission.ExternalStoragePermission;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.data.offline.OfflinePlanKernel;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks if the plan is complete and executes the following task depending the result.
 */
public class DataCheckTask extends StartupTask {
    private boolean forced;

    public DataCheckTask(TaskListener listener, boolean forced) {
        super(StartupPhase.NORMAL, listener);
        this.forced = forced;
    }

    @Override
    public void run() {
        // Only configurations that use offline data or offline stations are checked; all others
        // continue at once.
        if (AppConfig2.getInstance3().isOfflineDataUsed() || AppConfig2.getInstance3().isOfflineStationsOnly()) {
            Activity activity = getActivity();
            if (activity != null) {
                // A forced check first deletes the included plans.
                if (forced) {
                    OfflinePlanKernel.deleteIncludedPlans(activity);
                }
                checkDataFiles(activity);
            } else {
                execute(new StartupTask[0]);
            }
        } else {
            execute(new StartupTask[0]);
        }
    }

    /**
     * Prepares and finishes the plan data update and continues with the task matching the result.
     *
     * @param aMessageActivity activity to be used for displaying messages
     */
    private void checkDataFiles(Activity aMessageActivity) {
        // A false result leads to DataErrorTask, which asks for the storage permission and then
        // runs this check again.
        if (needsDataSetup(aMessageActivity)) {
            List<AlertMessage> extendedMessages = new ArrayList<>();
            int iState = OfflinePlanKernel.prepareUpdate();
            boolean bAttemptUpdate = true;
            boolean bFinish = false;
            // prepareUpdate state 1 adds an error and skips initKernel; state 2 sends the result
            // to RestartTask.INSTANCE.
            if (iState == 1) {
                extendedMessages.add(new AlertMessage(
                        aMessageActivity.getResources().getString(R.string.haf_error_caption),
                        "File error (1)"));
                bAttemptUpdate = false;
            } else if (iState == 2) {
                bFinish = true;
            }
            boolean bTerminate = false;
            if (bAttemptUpdate) {
                if (!OfflinePlanKernel.initKernel(aMessageActivity)) {
                    extendedMessages.add(new AlertMessage(
                            aMessageActivity.getResources().getString(R.string.haf_hint),
                            aMessageActivity.getResources().getString(R.string.haf_core_plan_missing)));
                    // The app is shut down only when the plan is missing in OFFLINE search mode
                    // and offline is not configured. Otherwise the hint is just shown.
                    if (AppConfig2.getInstance3().getSearchMethod() == ConnectionMode.OFFLINE &&
                            !OfflinePlanKernel.isOfflineConfigured()) {
                        bTerminate = true;
                    }
                }
            }
            // finishUpdate runs even when initKernel was skipped. "File error (2)" marks this step
            // and "(1)" marks the prepare step.
            iState = OfflinePlanKernel.finishUpdate();
            if (iState == 1) {
                extendedMessages.add(new AlertMessage(
                        aMessageActivity.getResources().getString(R.string.haf_error_caption),
                        "File error (2)"));
            } else if (iState == 2) {
                bFinish = true;
            } else if (iState == 3) {
                // State 3 overrides every other outcome: the messages collected so far are
                // dropped, and the update notice runs next.
                execute(new StartupTask[]{new UpdateNoticeTask(
                        null,
                        aMessageActivity.getResources().getString(R.string.haf_hint),
                        aMessageActivity.getResources().getString(R.string.haf_deprecated_update_askmanager)
                )});
                return;
            }
            // Order of precedence: shutdown first, then RestartTask.INSTANCE, then a plain
            // message queue, then continuing directly.
            if (bTerminate) {
                for (AlertMessage message : extendedMessages) {
                    ShutdownTask.INSTANCE.enqueueMessage(message);
                }
                execute(new StartupTask[]{ShutdownTask.INSTANCE});
            } else if (bFinish) {
                for (AlertMessage message : extendedMessages) {
                    RestartTask.INSTANCE.enqueueMessage(message);
                }
                execute(new StartupTask[]{RestartTask.INSTANCE});
            } else if (!extendedMessages.isEmpty()) {
                // A new instance is created for each check, so these messages are not mixed with
                // those of the shared tasks.
                MessageQueueTask messageQueueTask = new MessageQueueTask(StartupPhase.NORMAL, null);
                for (AlertMessage message : extendedMessages) {
                    messageQueueTask.enqueueMessage(message);
                }
                execute(new StartupTask[]{messageQueueTask});
            } else {
                execute(new StartupTask[0]);
            }
        } else {
            execute(new StartupTask[]{new DataErrorTask(null, forced)});
        }
    }

    /**
     * If using external storage is needed check permissions for it. Permission only needed if
     * we are using OfflinePlanKernel and permission not granted.
     *
     * @return true if there is no offline plan directory or the storage permission is granted,
     * otherwise false.
     */
    private boolean needsDataSetup(Activity aMessageActivity) {
        // True when there is no offline plan directory or the storage permission is granted.
        return OfflinePlanKernel.getOfflinePlanDir() == null ||
                new ExternalStoragePermission(aMessageActivity).isGranted();
    }
}
