package de.talnolor.emergencycontact.edit;

import android.view.View;

/**
 * Forwards a click on the delete button to the fragment's confirmation dialog; nothing is deleted
 * here.
 */
class DeleteClickListener implements View.OnClickListener {

    final EmergencyContactEditFragment fragment;

    DeleteClickListener(EmergencyContactEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDelete();
    }
}
