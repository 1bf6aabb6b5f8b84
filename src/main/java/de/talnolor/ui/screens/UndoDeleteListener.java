/*
 * Snackbar undo action for a profile deleted from the list: saves the same profile object back
 * into the store and redraws the list.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.cache.RequestProfile;

class UndoDeleteListener implements View.OnClickListener {
    final ProfileListScreen screen;
    final RequestProfile profile;

    UndoDeleteListener(ProfileListScreen screen, RequestProfile profile) {
        this.screen = screen;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        screen.profileStore.save(profile, false);
        screen.profileAdapter.notifyDataSetChanged();
    }
}
