/*
 * Forwards each contact list emitted by the overview model into the fragment's adapter.
 */
package de.talnolor.emergencycontact.overview;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ItemList;

class ContactsObserver implements Observer<ItemList<EmergencyContact>> {

    final ContactOverviewFragment fragment;

    ContactsObserver(ContactOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable ItemList<EmergencyContact> items) {
        // A null emission is ignored, which leaves the rows from the last list on screen.
        if (items != null) {
            fragment.contactAdapter.updateContacts(items);
        }
    }

}
