/*
 * Reacts to the photo source picked in the contact image menu by starting a camera capture or a
 * gallery pick. It then receives the result through its PhotoCallback methods. A ready bitmap goes
 * to EmergencyContactActions.setContactPhoto, which updates the edit model, and a failure shows a
 * long toast.
 */
package de.talnolor.emergencycontact;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ImagePicker;
import de.talnolor.utils.PhotoCallback;
import de.talnolor.utils.PhotoShooter;

/**
 * Listener to handle the results of the photo dialog displayed while choosing a Contact Image
 */
class ContactPhotoMenuListener implements NavigationView.OnNavigationItemSelectedListener, PhotoCallback {

    final EmergencyContactActions actions;

    ContactPhotoMenuListener(EmergencyContactActions actions) {
        this.actions = actions;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.emergency_contact_action_camera) {
            openCamera();
        } else if (id == R.id.emergency_contact_action_gallery) {
            openGallery();
        }

        // Returns true for every item, so ids other than camera and gallery are consumed without
        // any action.
        return true;
    }

    private void openCamera() {
        // The same mask drawable serves as the shooter's preview here and as the gallery picker's
        // placeholder below.
        Drawable maskPreview = ContextCompat.getDrawable(actions.app.getContext(), R.drawable.haf_emoji_mask);

        // Passing this listener as the callback routes the outcome to onPhotoReady or onFailed.
        PhotoShooter photoshooter = new PhotoShooter(actions.activity, actions.app.getPermissionHandler(), actions.app.getNavigationHandler(), this, maskPreview);

        photoshooter.takePhoto();
    }

    private void openGallery() {
        ImagePicker picker = new ImagePicker(actions.activity, actions.app.getNavigationHandler(), actions.app.getFragmentStackManager(), this);
        picker.setPlaceholderRes(R.drawable.haf_emoji_mask).pickImage();
    }

    @Override
    public void onPhotoReady(Bitmap result) {
        // A null bitmap is ignored by setContactPhoto, so the previous photo stays in the model.
        actions.setContactPhoto(result);
    }

    @Override
    public void onFailed() {
        Toast.makeText(actions.app.getContext(), R.string.haf_takemethere_photo_error, Toast.LENGTH_LONG).show();
    }
}
