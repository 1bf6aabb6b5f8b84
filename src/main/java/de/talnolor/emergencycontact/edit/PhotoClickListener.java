package de.talnolor.emergencycontact.edit;

import android.view.View;

/**
 * Opens the photo source menu in the fragment's child fragment manager when either photo view is
 * clicked.
 */
class PhotoClickListener implements View.OnClickListener {

    final EmergencyContactEditFragment fragment;

    PhotoClickListener(EmergencyContactEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actions.pickContactPhoto(fragment.getChildFragmentManager());
    }
}
