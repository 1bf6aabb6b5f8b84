/*
 * Handles a choice in the main-stack picker. The chosen position selects the stack id that becomes
 * active, the dialog closes, and the caller refreshes the summary.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

class MainStackDialogClickListener implements DialogInterface.OnClickListener {
    final MainStackSetting setting;
    final SettingChangeCallback callback;

    MainStackDialogClickListener(MainStackSetting setting, SettingChangeCallback callback) {
        this.setting = setting;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is a position in stackTitles. It is also valid for stackIds because the
        // constructor fills both lists in step.
        setting.screen.talnolorContext.getFragmentStackManager().setActiveStack(setting.stackIds.get(which), true);
        if (callback != null) {
            callback.onDone();
        }
    }
}
