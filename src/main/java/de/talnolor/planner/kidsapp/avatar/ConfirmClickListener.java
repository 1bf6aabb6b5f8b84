/*
 * Leaves the selection grid and returns to the screen it was opened from, without saving; the
 * tapped avatar is already the pending one.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AvatarSelectionFragment fragment;

    ConfirmClickListener(AvatarSelectionFragment avatarSelectionFragment) {
        this.fragment = avatarSelectionFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.talnolorContext.getFragmentStackManager().pushFragmentAt(fragment.screen, null, 9);
    }
}
