/*
 * Runs on the storage executor and replaces each contact's cached photo before updating the rows.
 */
package de.talnolor.emergencycontact.storage;

import android.support.annotation.NonNull;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

class UpdateContactsTask implements Runnable {

    final EmergencyContactStorage storage;
    @NonNull
    private EmergencyContact[] records;

    UpdateContactsTask(EmergencyContactStorage storage, @NonNull EmergencyContact... contacts) {
        this.storage = storage;
        this.records = contacts;
    }

    @Override
    public void run() {
        for (EmergencyContact record : records) {
            // The old storage id must be read here, before loadPhoto overwrites it with the new
            // icon's id, or with 0 and the default drawable.
            storage.photoCache.delete(record.getBitmapStorageId());
            storage.loadPhoto(record);
        }

        storage.dao.update(records);
    }

}
