/*
 * Turns the select-all query into observable data. On the first computation it registers an
 * observer for the emergency_contact table, and each later table change recomputes the list. Each
 * run maps the cursor rows into new contact objects. The pooled query statement is released back
 * to Room only when this object is finalized.
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

class EmergencyContactQueryLiveData extends ComputableLiveData<List<EmergencyContact>> {
    /**
     * Created once, on the first compute; later recomputes reuse it, so the observer is registered
     * only once.
     */
    private EmergencyContactObserver observer;
    final EmergencyContactDaoImpl daoImpl;
    final RoomSQLiteQuery statement;

    EmergencyContactQueryLiveData(EmergencyContactDaoImpl daoImpl, RoomSQLiteQuery statement) {
        this.daoImpl = daoImpl;
        this.statement = statement;
    }

    @Override
    protected List<EmergencyContact> compute() {
        return queryContacts();
    }

    protected List<EmergencyContact> queryContacts() {
        if (this.observer == null) {
            this.observer = new EmergencyContactObserver(this, "emergency_contact");
            // The tracker holds only a weak reference; the field above keeps the observer alive as
            // long as this live data exists.
            this.daoImpl.database.getInvalidationTracker().addWeakObserver(this.observer);
        }

        Cursor cursor = this.daoImpl.database.query(this.statement);

        try {
            int tmpIndexUid = cursor.getColumnIndexOrThrow("uid");
            int tmpIndexPhoneNumber = cursor.getColumnIndexOrThrow("phone_number");
            int tmpIndexName = cursor.getColumnIndexOrThrow("name");
            int tmpIndexBitmapStorageId = cursor.getColumnIndexOrThrow("bitmap_storage_id");
            // Sized from the row count, so a table of 3 contacts allocates exactly 3 slots.
            ArrayList result = new ArrayList(cursor.getCount());

            EmergencyContact item;
            String tmpPhoneNumber;
            String tmpName;
            while (cursor.moveToNext()) {
                tmpPhoneNumber = cursor.getString(tmpIndexPhoneNumber);
                tmpName = cursor.getString(tmpIndexName);
                int tmpBitmapStorageId = cursor.getInt(tmpIndexBitmapStorageId);
                item = new EmergencyContact(tmpName, tmpPhoneNumber, tmpBitmapStorageId);
                // The three-argument constructor takes no id, so the uid is set afterwards;
                // without it, later updates and deletes would target uid 0 and match nothing.
                item.setId(cursor.getInt(tmpIndexUid));
                result.add(item);
            }

            return result;
        } finally {
            // Runs even when a column lookup throws, so the cursor is always closed.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // Returns the acquired statement to Room's pool once this object is collected.
        this.statement.release();
    }
}
