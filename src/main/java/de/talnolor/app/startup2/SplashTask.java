/*
 * Blocks its thread until at least SHOW_SPLASH_MIN_MILLISEC have passed since the task was
 * created, then continues the startup. The wait is skipped when SHOW_SPLASH is on and the activity
 * was started with the ACTION_GET_STOP action.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.utils.TimeSource;

/**
 * A task that keeps the splash screen visible for the configured minimum time.
 */
public class SplashTask extends StartupTask {
    /**
     * The time this task was created.
     */
    private final long startTime = TimeSource.getInstance().currentMillis();

    public SplashTask(@NonNull TaskListener listener) {
        super(StartupPhase.HIGH, listener);
    }

    @Override
    public void run() {
        AppConfig2 config = AppConfig2.getInstance3();
        // Splash screen is visible minimum this time
        long minShowTime = config.getLong("SHOW_SPLASH_MIN_MILLISEC", 0);
        long deltaTime = TimeSource.getInstance().currentMillis() - startTime;
        // For example, with a minimum of 2000 ms and 500 ms elapsed, waitTime is 1500; zero or
        // less means no wait.
        long waitTime = minShowTime - deltaTime;
        Activity activity = getActivity();
        if (config.getBoolean("SHOW_SPLASH", false) && activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if ("de.talnolor.android.ACTION_GET_STOP".equals(action)) {
                    waitTime = 0;
                }
            }
        }
        if (waitTime > 0) {
            try {
                // This is integer division, so 1505 / 10 gives 150 per step and 5 ms are dropped;
                // a waitTime under 10 sleeps zero.
                long sleep = waitTime / 10;
                // Wait in ten steps
                for (int i = 0; i < 10; i++) {
                    // An interrupt throws out of the loop into the ignored catch, which ends the
                    // wait early.
                    Thread.sleep(sleep);
                }
            } catch (Exception ignored) {
            }
        }
        execute(new StartupTask[0]);
    }
}
