/*
 * Positive-button handler of the delete confirmation dialog in the profile list: removes the
 * chosen profile from the screen's profile store and then closes the dialog.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

import de.talnolor.cache.RequestProfile;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ProfileListScreen screen;
    final RequestProfile profile;

    DeleteConfirmListener(ProfileListScreen screen, RequestProfile profile) {
        this.screen = screen;
        this.profile = profile;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, since this listener is only set on the positive button.
        screen.profileStore.remove(profile);
        dialogInterface.dismiss();
    }
}
