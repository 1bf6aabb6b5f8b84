package de.talnolor.emergencycontact.edit;

import android.content.DialogInterface;

/**
 * Handles the delete answer: deletes and hands the host to showContact when enough contacts
 * remain, otherwise shows the refusal alert with the current name.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final EmergencyContactEditFragment fragment;

    DeleteConfirmListener(EmergencyContactEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // True only when the stored list is loaded and its count exceeds the configured minimum,
        // which defaults to 0.
        if (fragment.viewModel.hasEnoughContacts()) {
            fragment.viewModel.deleteContact();
            fragment.actions.showContact(fragment.host);
        } else {
            fragment.showDeleteNotAllowed(fragment.viewModel.getName().getValue());
        }

    }
}
