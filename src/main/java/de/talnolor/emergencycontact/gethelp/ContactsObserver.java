/*
 * Pushes each new contact list from storage into the activity's adapter and redraws all rows. A
 * null list is passed on and shows as zero rows.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ItemList;

class ContactsObserver implements Observer<ItemList<EmergencyContact>> {
    final GetHelpActivity activity;

    ContactsObserver(GetHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable ItemList<EmergencyContact> emergencyContacts) {
        activity.contactAdapter.setContacts(emergencyContacts);
        activity.contactAdapter.notifyDataSetChanged();
    }
}
