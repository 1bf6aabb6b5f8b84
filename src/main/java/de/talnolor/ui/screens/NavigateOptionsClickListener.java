/*
 * Handles the OK button of NavigateOptionsDialog. It reads the dialog's checkboxes, saves their
 * states to the dialog's settings store and reports them to the dialog's callback.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

class NavigateOptionsClickListener implements DialogInterface.OnClickListener {
    final NavigateOptionsDialog owner;
    final boolean pushEnabled;
    final boolean reminderEnabled;

    NavigateOptionsClickListener(NavigateOptionsDialog navigateOptionsDialog, boolean pushEnabled, boolean reminderEnabled) {
        this.owner = navigateOptionsDialog;
        this.pushEnabled = pushEnabled;
        this.reminderEnabled = reminderEnabled;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        boolean isPushChecked = false;
        // A state is read and stored only when its checkbox exists and the option was enabled.
        // Otherwise false is reported and the stored value is left unchanged.
        if (this.owner.pushCheck != null && this.pushEnabled) {
            isPushChecked = this.owner.pushCheck.isChecked();
            // Stored as the text "true" or "false", which the dialog's readFlag turns back into a
            // boolean with Boolean.parseBoolean.
            this.owner.settings.putString2("NavigateOptionPush", "" + isPushChecked);
        }
        boolean isReminderChecked = false;
        if (this.owner.reminderCheck != null && this.reminderEnabled) {
            isReminderChecked = this.owner.reminderCheck.isChecked();
            this.owner.settings.putString2("NavigateOptionReminder", "" + isReminderChecked);
        }
        // With a null callback the choice is only saved.
        if (this.owner.callback != null) {
            this.owner.callback.onOptionsSelected(isPushChecked, isReminderChecked);
        }
    }
}
