/*
 * Saves the pending avatar through the controller and returns to the fragment the edit screen was
 * opened from.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final AvatarEditFragment fragment;

    SaveClickListener(AvatarEditFragment avatarEditFragment) {
        this.fragment = avatarEditFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.avatarChooser.confirmAvatar(fragment.screen);
    }
}
