/*
 * Receives the result of the picker activity that ImagePicker starts and turns it into a bitmap
 * for the picker's PhotoCallback. On its request code it unregisters itself, takes the bitmap from
 * the "data" extra or loads it from the returned content URI, and masks it when a placeholder
 * drawable is set. If loading fails without a URI read grant or storage permission, a snackbar
 * offers the app settings.
 */
package de.talnolor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.ActivityResultListener;
import de.talnolor.app.permission.ExternalStoragePermission;

class PickerResultListener implements ActivityResultListener {

    final ImagePicker picker;
    private final ExternalStoragePermission permissions;

    PickerResultListener(ImagePicker picker) {
        this.picker = picker;
        this.permissions = new ExternalStoragePermission(picker.activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes fall through and leave the listener registered for a later result.
        switch (requestCode) {
            case ImagePicker.REQUEST_CODE:
                // Removed before any handling, so each registration serves a single pick; a pick
                // that is not RESULT_OK also removes it, without a callback.
                picker.resultRegistry.removeResultListener(this);
                if (resultCode == Activity.RESULT_OK) { // image picked
                    if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) { // bitmap delivered as extra
                        handleBitmap((Bitmap) data.getExtras().get("data"));
                    } else if (data != null && data.getData() != null) { // we need to load image
                        try {
                            handleBitmap(MediaStore.Images.Media.getBitmap(picker.activity.getContentResolver(), data.getData()));
                        } catch (Exception e) {
                            // The snackbar appears only when the URI came without
                            // FLAG_GRANT_READ_URI_PERMISSION and READ_EXTERNAL_STORAGE is not
                            // granted; otherwise nothing more happens.
                            if ((data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0
                                    && !permissions.getPermissionState().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                picker.showPermissionSnackbar(R.string.haf_permission_external_storage_images_snackbar, R.string.haf_permission_external_storage_snackbar_action);
                            }
                        }
                    }
                }
        }
    }

    private void handleBitmap(Bitmap bitmap) {
        Bitmap out = bitmap;
        // placeholderRes keeps its field default of 0 unless setPlaceholderRes was called, and 0
        // leaves the bitmap unmasked.
        if (picker.placeholderRes > 0) {
            Resources res = picker.activity.getResources();
            Bitmap mask = BitmapFactory.decodeResource(res, picker.placeholderRes, null);
            out = BitmapUtils.createMaskedBitmap(picker.activity, bitmap, mask, null);
        }
        picker.bitmapCallback.onPhotoReady(out);
    }

}
