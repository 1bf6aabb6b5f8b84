/*
 * Completion callback for the PushSubscribeScreen opened by ShowReminderTask. Running it refreshes
 * the originating subscriptions fragment.
 */
package de.talnolor.ui.notification.push;

class ReminderDoneTask implements Runnable
{
    final ShowReminderTask task;

    ReminderDoneTask(ShowReminderTask showReminderTask)
    {
        super();
        this.task = showReminderTask;
    }

    @Override
    public void run()
    {
        task.fragment.refresh();
    }
}
