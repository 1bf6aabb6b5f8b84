package de.talnolor.ar;

import android.view.View;

/**
 * Click handler that switches the activity back to the camera mode through selectMode.
 */
class ArActivityClickListener implements View.OnClickListener {
    final ARActivity activity;

    ArActivityClickListener(ARActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectMode(ARActivity.MODE_CAMERA);
    }
}
