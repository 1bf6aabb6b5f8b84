/*
 * Forwards a tapped avatar from the grid to the shared view model, which makes it the pending
 * avatar and updates whether confirm is enabled.
 */
package de.talnolor.planner.kidsapp.avatar;

class AvatarSelectionCallback implements AvatarSelectionListener {

    final AvatarSelectionFragment fragment;
    AvatarSelectionCallback(AvatarSelectionFragment avatarSelectionFragment) {
        this.fragment = avatarSelectionFragment;
    }

    @Override
    public void onAvatarSelected(KidsAppAvatar selectedAvatar) {
        fragment.viewModel.selectAvatar(selectedAvatar);
    }
}
