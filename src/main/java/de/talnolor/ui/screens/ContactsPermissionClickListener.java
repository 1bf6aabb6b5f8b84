/*
 * Click handler for the contacts permission row. It opens a MessageDialog asking about address
 * access and sends the answer to a ContactsPermissionCallback.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.main.ItemController;

class ContactsPermissionClickListener implements View.OnClickListener {
    final SettingsScreen settingsScreen;

    ContactsPermissionClickListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void onClick(View v) {
        // The callback receives this listener rather than the screen and reaches settingsScreen
        // through it.
        ItemController callback = new ContactsPermissionCallback(this);
        MessageDialog dialog = new MessageDialog(
                settingsScreen.getContext(),
                callback,
                settingsScreen.getContext().getString(R.string.haf_address_access),
                settingsScreen.getContext().getString(R.string.haf_address_access_ask),
                0);
        dialog.show();
    }
}
