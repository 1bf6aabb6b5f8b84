/*
 * Adapts photo capture callbacks to TakeMeThereItemEditActions: a ready bitmap goes straight to
 * actions.setImage, while a failure shows a long toast through the app context and logs an error
 * under the tag "TMT".
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.PhotoCallback;

class PhotoCallbackHandler implements PhotoCallback {

    final TakeMeThereItemEditActions actions;

    PhotoCallbackHandler(TakeMeThereItemEditActions actions) {
        this.actions = actions;
    }

    @Override
    public void onPhotoReady(Bitmap bitmap) {
        actions.setImage(bitmap);
    }

    @Override
    public void onFailed() {
        Toast.makeText(
                actions.appContext.getContext(),
                R.string.haf_takemethere_photo_error,
                Toast.LENGTH_LONG
        ).show();
        Log.e("TMT", "canot take photo");
    }

}
