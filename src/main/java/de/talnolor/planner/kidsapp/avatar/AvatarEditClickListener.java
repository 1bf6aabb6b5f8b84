/*
 * Opens the avatar edit menu when an image on the edit screen is tapped, passing the edit fragment
 * so later choices open relative to it.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.view.View;

class AvatarEditClickListener implements View.OnClickListener {
    final AvatarEditFragment fragment;

    AvatarEditClickListener(AvatarEditFragment avatarEditFragment) {
        this.fragment = avatarEditFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.avatarChooser.showEditMenu(fragment.getChildFragmentManager(), fragment);
    }
}
