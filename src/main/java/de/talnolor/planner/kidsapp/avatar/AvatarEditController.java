/*
 * Drives the avatar edit flow through the fragment stack. It opens the edit screen and shows the
 * bottom-sheet menu, whose listener calls back into it. It turns picked bitmaps into a pending
 * avatar, and on confirm it saves through the view model before returning. The screens it creates
 * share this one view model, so a choice made in one is visible in the others.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.menu.TalnolorBottomSheetMenu;
import de.talnolor.fragments.TalnolorFragment;

public class AvatarEditController {
    @NonNull
    final AppHost host;

    @NonNull
    final KidsAppAvatarViewModel viewModel;

    public AvatarEditController(@NonNull AppHost host, @NonNull KidsAppAvatarViewModel viewModel) {
        this.host = host;
        this.viewModel = viewModel;
    }

    public void openEditScreen(@NonNull TalnolorFragment currentFragment) {
        TalnolorFragment fragment = new AvatarEditFragment(currentFragment, viewModel, this);

        host.getFragmentStackManager().pushFragmentAt(fragment, currentFragment, 7);
    }

    public void showEditMenu(FragmentManager fm, TalnolorFragment currentFragment) {
        TalnolorBottomSheetMenu menu = new TalnolorBottomSheetMenu(R.menu.haf_kidsapp_edit_avatar_image_menu,
                new AvatarEditMenuListener(this, currentFragment));

        menu.show(fm, "editAvatarIconMenu");
    }

    public void confirmAvatar(@NonNull TalnolorFragment currentFragment) {
        viewModel.saveSelection();
        // Saving runs before navigation, so the screen being returned to already finds the avatar
        // confirmed.
        host.getFragmentStackManager().pushFragmentAt(currentFragment, null, 9);
    }

    void applyBitmap(@Nullable Bitmap bitmap) {
        // bitmap may be null
        if (bitmap != null) {

            Drawable drawable = new BitmapDrawable(host.getContext().getResources(), bitmap);

            // The one-argument constructor gives the photo a generated name, so it differs from
            // the confirmed name and confirm becomes enabled.
            viewModel.selectAvatar(new KidsAppAvatar(drawable));
        }
    }
}
