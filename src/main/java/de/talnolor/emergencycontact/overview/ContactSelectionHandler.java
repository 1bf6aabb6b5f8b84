/*
 * Opens the editor for the contact whose row was clicked, using the fragment's presenter as it is
 * at click time.
 */
package de.talnolor.emergencycontact.overview;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

class ContactSelectionHandler implements ContactClickListener {

    final ContactOverviewFragment fragment;

    ContactSelectionHandler(ContactOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContactClick(EmergencyContact contact) {
        fragment.contactPresenter.openEditor(fragment, contact);
    }

}
