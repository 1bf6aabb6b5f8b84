package de.talnolor.app.startup2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Can be used to display messages to users. All the messages are queued and typically they are
 * closed via OK button. Once all the messages have been shown, the task continues the startup.
 */
public class MessageQueueTask extends StartupTask {
    /**
     * Messages are shown in FIFO order. ArrayDeque rejects null, so enqueueMessage(null) throws
     * NullPointerException.
     */
    private final Queue<AlertMessage> messageQueue = new ArrayDeque<>();

    protected MessageQueueTask(@NonNull StartupPhase phase, @Nullable TaskListener listener) {
        super(phase, listener);
    }

    /**
     * Adds the specified message to the processing queue.
     *
     * @param message The message to be shown.
     */
    public final void enqueueMessage(@NonNull AlertMessage message) {
        messageQueue.offer(message);
    }

    /**
     * Sets up the task and ensures the message queue is worked on the UI thread.
     */
    @Override
    public final void run() {
        // Dialogs must be built on the main thread, so run only posts the work there.
        ContextUtils.runOnMainThread(new MessageQueueRunnable(this));
    }

    /**
     * Displays a single message from the queue, if there are any left, or forwards to the worker
     * thread.
     */
    final void showNextMessage() {
        AppCompatActivity activity = getActivity();
        // Without an activity, any messages left stay in the queue. For shared instances such as
        // ShutdownTask.INSTANCE, they are kept for a later run.
        if (activity == null || messageQueue.isEmpty()) {
            // No activity or no messages left: continue on a worker thread.
            new Thread(new MessageQueueWorker(this)).start();
        } else {
            // Only one message is taken per call, so each call opens at most one dialog.
            AlertMessage message = messageQueue.poll();
            new AlertDialog.Builder(activity)
                    .setTitle(message.title)
                    .setMessage(message.message)
                    .setPositiveButton(R.string.haf_ok, null)
                    .setOnDismissListener(new MessageQueueDismissListener(this))
                    .show();
        }
    }

    /**
     * This method is called when the message queue has been processed. The default implementation
     * simply continues the startup.
     */
    protected void execute() {
        // Subclasses replace this to end differently; ShutdownTask finishes the activity instead
        // of continuing.
        execute(new StartupTask[0]);
    }
}
