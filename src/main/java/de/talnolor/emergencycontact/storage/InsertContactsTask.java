/*
 * Runs on the storage executor and stores each contact's photo first, so the inserted rows carry
 * their photo storage id.
 */
package de.talnolor.emergencycontact.storage;

import android.support.annotation.NonNull;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

class InsertContactsTask implements Runnable {

    final EmergencyContactStorage storage;
    @NonNull
    private EmergencyContact[] records;

    InsertContactsTask(EmergencyContactStorage storage, @NonNull EmergencyContact... contacts) {
        this.storage = storage;
        this.records = contacts;
    }

    @Override
    public void run() {
        for (EmergencyContact record : records) {
            storage.loadPhoto(record);
        }

        storage.dao.insert(records);
    }

}
