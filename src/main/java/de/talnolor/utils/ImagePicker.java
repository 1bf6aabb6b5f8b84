package de.talnolor.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

import de.talnolor.app.FragmentStackManager;

import java.util.List;

/**
 * Helps to pick an image.
 */
public class ImagePicker {

    /**
     * PickerResultListener matches results against this code and ignores all other codes.
     */
    static final int REQUEST_CODE = 77;
    /**
     * 0 means no mask. Only values above 0 are applied in handleBitmap.
     */
    @DrawableRes int placeholderRes;
    final @NonNull Activity activity;
    @NonNull final PhotoCallback bitmapCallback;
    @NonNull de.talnolor.app.ActivityHost resultRegistry;
    @NonNull private final FragmentStackManager viewHolder;

    /**
     * Constructor
     * @param activity the current Activity
     * @param resultRegistry the Object to register the result listener
     * @param viewHolder provides the view used for snackbars
     * @param callback the callback using the Bitmap
     */
    public ImagePicker(@NonNull Activity activity, @NonNull de.talnolor.app.ActivityHost resultRegistry, @NonNull FragmentStackManager viewHolder, @NonNull PhotoCallback callback) {
        // Fields stay package-visible so the listener classes can read them.
        this.resultRegistry = resultRegistry;
        this.activity = activity;
        this.viewHolder = viewHolder;
        this.bitmapCallback = callback;
    }

    /**
     * Optional. Adds a mask to the resulting bitmap.
     * @param placeholderRes the placeholder/mask resource
     */
    public ImagePicker setPlaceholderRes(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    /**
     * Tries to show a picker if possible.
     * Will deliver the image via {@link PhotoCallback#onPhotoReady(android.graphics.Bitmap)}
     */
    public void pickImage() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        // The picker is a GET_CONTENT intent for any image MIME type.
        launchPickerIntent(photoPickerIntent);
    }

    private void launchPickerIntent(Intent pickForResultIntent) {
        List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(pickForResultIntent, 0);
        // When no app can handle the intent, nothing starts and the callback is told of the failure,
        // as PhotoShooter does when no camera app is there.
        if (!resInfos.isEmpty()) {
            // The listener is registered before launch so the result cannot arrive unobserved. It
            // removes itself once its result arrives.
            resultRegistry.addResultListener(new PickerResultListener(this));
            activity.startActivityForResult(pickForResultIntent, REQUEST_CODE);
        } else {
            bitmapCallback.onFailed();
        }
    }

    final void showPermissionSnackbar(int message, int action) {
        // The snackbar is anchored to the view of the current fragment.
        View pickView = viewHolder.getCurrentFragment().getView();
        Snackbar snackbar = ViewUtils.makeSnackbar(pickView, message, Snackbar.LENGTH_LONG);
        // A null snackbar means nothing is shown.
        if (snackbar != null) {
            snackbar.setAction(action, new SnackbarActionListener(this)).show();
        }
    }

}
