/*
 * Opens a ReminderSettingsScreen for the given ReminderSettings, pushing it on the fragment stack
 * under the push tag above the fragment's parent screen. It is posted from openReminderSettings.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.notification.push.ReminderSettings;

class ShowPushAboTask implements Runnable
{
    final SubscriptionsFragment fragment;
    final ReminderSettings settings;

    ShowPushAboTask(SubscriptionsFragment subscriptionsFragment, ReminderSettings reminderSettings)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.settings = reminderSettings;
    }

    @Override
    public void run()
    {
        ReminderSettingsScreen screen = new ReminderSettingsScreen(fragment.talnolorContext, fragment.parentScreen, settings);
        fragment.talnolorContext.getFragmentStackManager().pushFragmentWithTag(screen, fragment.parentScreen, "push", 7, false);
    }
}
