/*
 * Turns each raw contact list from the database into a LiveData that is filled later, once
 * LoadContactsTask has attached photos on the storage executor.
 */
package de.talnolor.emergencycontact.storage;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ItemList;

import java.util.List;

class ContactsLiveDataMapper implements Function<List<EmergencyContact>, LiveData<ItemList<EmergencyContact>>> {

    final EmergencyContactStorage storage;

    ContactsLiveDataMapper(EmergencyContactStorage storage) {
        this.storage = storage;
    }

    @Override
    public LiveData<ItemList<EmergencyContact>> apply(List<EmergencyContact> contacts) {
        // Returned empty and filled through postValue. Because switchMap follows only the newest
        // result, a late value from an older load is never seen.
        MutableLiveData<ItemList<EmergencyContact>> result = new MutableLiveData<>();
        storage.executor.execute(new LoadContactsTask(this, contacts, result));

        return result;
    }

}
