package de.talnolor.emergencycontact.edit;

import android.view.View;

/**
 * Saves through EmergencyContactActions, which stores the model's contact and then passes the host
 * to the fragment stack manager.
 */
class SaveClickListener implements View.OnClickListener {

    final EmergencyContactEditFragment fragment;

    SaveClickListener(EmergencyContactEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actions.saveContact(fragment.host);
    }
}
