/*
 * Pushes each emitted avatar list into the selection grid's adapter. It passes a copy, so the
 * adapter never holds the view model's list, and it passes an empty list when the LiveData holds
 * null.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

class AvatarListObserver implements Observer<List<KidsAppAvatar>> {
    final AvatarSelectionFragment fragment;

    AvatarListObserver(AvatarSelectionFragment avatarSelectionFragment) {
        this.fragment = avatarSelectionFragment;
    }

    @Override
    public void onChanged(@Nullable List<KidsAppAvatar> avatars) {
        fragment.adapter.setAvatars((avatars != null) ? new ArrayList<>(avatars) : new ArrayList<>());
    }
}
