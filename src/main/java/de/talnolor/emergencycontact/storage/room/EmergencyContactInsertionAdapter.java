/*
 * Binds a contact's four fields into an insert-or-replace statement. The base adapter runs it once
 * for each contact passed to insert().
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

class EmergencyContactInsertionAdapter extends EntityInsertionAdapter<EmergencyContact> {
    final EmergencyContactDaoImpl daoImpl;

    EmergencyContactInsertionAdapter(EmergencyContactDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        // nullif turns id 0 into NULL so SQLite assigns a fresh uid. For example, id 0 inserts a
        // new row, while id 5 replaces the row whose uid is 5.
        return "INSERT OR REPLACE INTO `emergency_contact`(`uid`,`phone_number`,`name`,`bitmap_storage_id`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, EmergencyContact entity) {
        statement.bindLong(1, entity.getId());
        // The columns are NOT NULL, and SQLite's REPLACE rule falls back to abort when a column
        // has no default, so a null bound here makes the statement throw.
        if(entity.getPhoneNumber() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getPhoneNumber());
        }

        if(entity.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getName());
        }

        // Binding position 4 matches the fourth column in the insert list, bitmap_storage_id.
        statement.bindLong(4, entity.getBitmapStorageId());
    }

}
