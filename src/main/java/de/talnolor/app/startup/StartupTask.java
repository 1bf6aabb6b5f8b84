/*
 * Base for startup work that the coordinator queues by phase and runs either on the pool or on the
 * serial thread. A task reports completion through execute at most once, passing any follow-up
 * tasks to its listener.
 */
package de.talnolor.app.startup;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public abstract class StartupTask implements Comparable, Runnable {
    private final StartupPhase phase;
    /**
     * Weak, so a queued task does not keep the activity alive; getActivity returns null once it is
     * collected, and setActivity must be called first.
     */
    private WeakReference<AppCompatActivity> activityRef;
    private TaskListener listener;
    private boolean finished;

    /**
     * Raw Comparable: comparing with anything that is not a StartupTask throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        return this.comparePriority((StartupTask) o);
    }

    protected StartupTask(@NonNull StartupPhase key, @Nullable TaskListener listener) {
        this.phase = key;
        this.listener = listener;
    }

    public void setActivity(@Nullable AppCompatActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Nullable
    public AppCompatActivity getActivity() {
        return this.activityRef.get();
    }

    public void setListener(@NonNull TaskListener listener) {
        this.listener = listener;
    }

    public synchronized void execute(StartupTask... startupTasks) {
        // Reports only once, never without a listener or on an interrupted thread;
        // Thread.interrupted also clears the interrupt flag.
        if (!Thread.interrupted() && listener != null && !finished) {
            this.finished = true;
            listener.onComplete(startupTasks);
        } else if (this.finished) {
            new Throwable();
        }
    }

    public final int comparePriority(@NonNull StartupTask other) {
        return this.phase.compareTo(other.phase);
    }
}
