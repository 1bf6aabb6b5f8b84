/*
 * High-phase startup step that asks a NotificationChannelHelper to create the standard channel for
 * the current activity, then continues the sequence.
 */
package de.talnolor.app.startup2;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.notification.channel.NotificationChannelHelper;

public class NotificationDisplayTask extends StartupTask {

    public NotificationDisplayTask(@Nullable TaskListener listener) {
        super(StartupPhase.HIGH, listener);
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();

        // Without an activity no channel is created, but execute() still runs so startup is not
        // held up.
        if (activity != null) {
            NotificationChannelHelper helper = new NotificationChannelHelper(activity);
            helper.createStandardChannel();
        }

        execute();
    }
}
