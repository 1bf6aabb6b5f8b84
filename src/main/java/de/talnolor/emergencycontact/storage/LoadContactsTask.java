/*
 * Gives each contact of a database list a drawable, found by its photo storage id with a
 * placeholder resource. Then it posts the list, wrapped in an ItemList, to the mapper's LiveData.
 */
package de.talnolor.emergencycontact.storage;

import android.arch.lifecycle.MutableLiveData;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ItemList;

import java.util.List;

class LoadContactsTask implements Runnable {

    final ContactsLiveDataMapper mapper;
    final List contacts;
    final MutableLiveData result;

    LoadContactsTask(ContactsLiveDataMapper mapper, List contacts, MutableLiveData result) {
        this.mapper = mapper;
        this.contacts = contacts;
        this.result = result;
    }

    @Override
    public void run() {
        for (int i = 0; i < contacts.size(); i++) {
            EmergencyContact contact = (EmergencyContact) contacts.get(i);

            // Changes the contact objects of the given list in place, on the storage executor
            // rather than the main thread.
            contact.setIcon(mapper.storage.photoLoader.loadDrawable(
                    contact.getBitmapStorageId(),
                    R.drawable.haf_help_placeholder));
        }

        // postValue hands the value to the main thread, where observers receive it.
        result.postValue(new ItemList(contacts));
    }

}
