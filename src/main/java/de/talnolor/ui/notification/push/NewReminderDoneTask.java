/*
 * Completion callback for the PushIntervalScreen opened by ShowNewReminderTask. Running it
 * refreshes the originating subscriptions fragment.
 */
package de.talnolor.ui.notification.push;

class NewReminderDoneTask implements Runnable
{
    final ShowNewReminderTask task;

    NewReminderDoneTask(ShowNewReminderTask showNewReminderTask)
    {
        super();
        this.task = showNewReminderTask;
    }

    @Override
    public void run()
    {
        task.fragment.refresh();
    }
}
