/*
 * Runs on the storage executor. It first removes each contact's cached photo by its storage id,
 * then deletes all the given rows in one dao call.
 */
package de.talnolor.emergencycontact.storage;

import android.support.annotation.NonNull;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

class DeleteContactsTask implements Runnable {

    final EmergencyContactStorage storage;
    @NonNull
    private EmergencyContact[] records;

    DeleteContactsTask(EmergencyContactStorage storage, @NonNull EmergencyContact... contacts) {
        this.storage = storage;
        this.records = contacts;
    }

    @Override
    public void run() {
        for (EmergencyContact record : records) {
            storage.photoCache.delete(record.getBitmapStorageId());
        }

        storage.dao.delete(records);
    }

}
