/*
 * Handles the three edit-menu choices and receives photo results. Choosing a built-in avatar
 * pushes the selection screen. Camera and gallery hand this object to PhotoShooter or ImagePicker
 * as the PhotoCallback, and a delivered bitmap goes to the controller, which makes it the pending
 * avatar. The fragment passed in is the anchor that new screens are pushed relative to.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ImagePicker;
import de.talnolor.utils.PhotoCallback;
import de.talnolor.utils.PhotoShooter;

class AvatarEditMenuListener implements NavigationView.OnNavigationItemSelectedListener, PhotoCallback {

    final AvatarEditController controller;
    private final TalnolorFragment currentFragment;

    public AvatarEditMenuListener(AvatarEditController controller, TalnolorFragment currentFragment) {
        this.controller = controller;
        this.currentFragment = currentFragment;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.kidsapp_action_choose_avatar) {
            openAvatarSelection();

        } else if (id == R.id.kidsapp_action_camera) {
            openCamera();

        } else if (id == R.id.kidsapp_action_gallery) {
            openGallery();
        }

        // Reports every item as handled, including ids that match none of the three branches.
        return true;
    }

    private void openAvatarSelection() {
        // Uses the controller's view model, so a tap in the grid updates the pending avatar that
        // the edit screen shows.
        TalnolorFragment avatarFragment = new AvatarSelectionFragment(currentFragment, controller.viewModel);

        controller.host.getFragmentStackManager().pushFragmentAt(avatarFragment, currentFragment, 7);
    }

    protected void openCamera() {
        // The same drawable resource is given to the camera here and to the gallery picker below.
        Drawable drawable = ContextCompat.getDrawable(controller.host.getContext(), R.drawable.haf_emoji_mask);

        PhotoShooter photoShooter = new PhotoShooter(controller.host.getContext(),
                controller.host.getPermissionHandler(),
                controller.host.getNavigationHandler(),
                this, drawable);

        photoShooter.takePhoto();
    }

    protected void openGallery() {
        ImagePicker imagePicker = new ImagePicker(controller.host.getActivity(),
                controller.host.getNavigationHandler(),
                controller.host.getFragmentStackManager(),
                this);

        imagePicker.setPlaceholderRes(R.drawable.haf_emoji_mask).pickImage();
    }

    @Override
    public void onPhotoReady(Bitmap bmp) {
        // applyBitmap ignores a null bitmap, so the pending avatar stays unchanged.
        controller.applyBitmap(bmp);
    }

    @Override
    public void onFailed() {
        // Failure only informs the user; the pending avatar stays as it was.
        Toast.makeText(controller.host.getContext(), R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG).show();
        Log.e("KidsAppAvatar", "cant take photo");
    }

}
