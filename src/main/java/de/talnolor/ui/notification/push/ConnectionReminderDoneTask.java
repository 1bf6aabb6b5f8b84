package de.talnolor.ui.notification.push;

class ConnectionReminderDoneTask implements Runnable
{
    final ShowConnectionReminderTask task;

    ConnectionReminderDoneTask(ShowConnectionReminderTask showConnectionReminderTask)
    {
        super();
        this.task = showConnectionReminderTask;
    }

    @Override
    public void run()
    {
        // Reloads the subscriptions list once the subscribe screen reports it is done.
        task.fragment.refresh();
    }
}
