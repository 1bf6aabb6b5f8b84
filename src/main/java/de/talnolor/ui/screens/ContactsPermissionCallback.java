/*
 * Handles the answer from the contacts-access dialog. When the answer differs from the stored
 * address-access flag, it saves the answer, updates the contacts row's on/off state and restarts
 * the activity.
 */
package de.talnolor.ui.screens;

import de.talnolor.main.ItemController;
import de.talnolor.utils.ContextUtils;

class ContactsPermissionCallback implements ItemController {
    final ContactsPermissionClickListener parent;

    ContactsPermissionCallback(ContactsPermissionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handleExit(boolean success, int id) {
        boolean hasAccess = parent.settingsScreen.preferences.hasAddressAccess();
        // If the answer matches what is already stored, nothing changed, so the restart is
        // skipped.
        if (success != hasAccess) {
            parent.settingsScreen.preferences.setAddressAccess(success);
            parent.settingsScreen.updatePermissionState(parent.settingsScreen.permissionModel, success);
            ContextUtils.restartActivity(parent.settingsScreen.getActivity());
        }
    }
}
