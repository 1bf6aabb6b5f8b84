/*
 * Exposes the stored contact list and a flag derived from it. LimitFunction recomputes
 * limitEnabled on every emission of the contacts LiveData.
 */
package de.talnolor.emergencycontact.overview;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import de.talnolor.emergencycontact.storage.EmergencyContactStorage;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ItemList;

/**
 * Holds the contact list of the overview and whether another contact may be added.
 */
public class ContactsLiveDataHolder {

    private EmergencyContactStorage storage;
    private LiveData<ItemList<EmergencyContact>> contacts;
    private LiveData<Boolean> limitEnabled;

    public ContactsLiveDataHolder(EmergencyContactStorage storage) {
        this.storage = storage;

        loadLiveData();
    }

    /**
     * Called from the constructor so both getters return their LiveData from the start; the map
     * observes contacts only while limitEnabled itself has an observer.
     */
    private void loadLiveData() {
        contacts = storage.getContacts();
        limitEnabled = Transformations.map(contacts, new LimitFunction(this));
    }

    public LiveData<ItemList<EmergencyContact>> getContacts() {
        return contacts;
    }

    public LiveData<Boolean> getLimitEnabled() {
        return limitEnabled;
    }

}
