/*
 * Maps each pending avatar to its icon for the view model's Transformations.map, so the edit
 * screen's image follows the selection; a null avatar yields a null drawable.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.arch.core.util.Function;
import android.graphics.drawable.Drawable;

class AvatarDrawableMapper implements Function<KidsAppAvatar, Drawable> {
    final KidsAppAvatarViewModel viewModel;
    AvatarDrawableMapper(KidsAppAvatarViewModel kidsAppAvatarViewModel) {
        viewModel = kidsAppAvatarViewModel;
    }

    @Override
    public Drawable apply(KidsAppAvatar input) {
        return (input != null) ? input.getIcon() : null;
    }
}
