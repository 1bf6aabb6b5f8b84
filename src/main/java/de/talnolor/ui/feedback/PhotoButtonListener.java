/*
 * Starts the camera app when the photo button is tapped, with the result routed through a
 * temporary CameraResultFragment.
 */
package de.talnolor.ui.feedback;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

class PhotoButtonListener implements View.OnClickListener {
    final FeedbackConnectionScreen screen;
    final View view;

    PhotoButtonListener(FeedbackConnectionScreen screen, View view) {
        this.screen = screen;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        final FragmentManager manager = ((FragmentActivity) view.getContext()).getSupportFragmentManager();

        // The fragment is added without a container, and executePendingTransactions attaches it at
        // once, because a fragment must be attached to its activity before startActivityForResult
        // can be called on it.
        final Fragment fragment = new CameraResultFragment(this, manager);
        manager.beginTransaction().add(fragment, "CAMERA_REQUEST_TAG").commit();
        manager.executePendingTransactions();
        // 3231 is the request code that CameraResultFragment.onActivityResult receives back.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 3231);
    }
}
