/*
 * Rewrites each contact's row by id. For each contact passed to handleMultiple(), the base adapter
 * binds the contact here and runs the prepared update once.
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class EmergencyContactUpdateAdapter extends EntityDeletionOrUpdateAdapter<EmergencyContact> {
    final EmergencyContactDaoImpl daoImpl;

    EmergencyContactUpdateAdapter(EmergencyContactDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        // uid is set to its own value, and OR ABORT makes a constraint failure undo only the
        // current statement, which then throws.
        return "UPDATE OR ABORT `emergency_contact` SET `uid` = ?,`phone_number` = ?,`name` = ?,`bitmap_storage_id` = ? WHERE `uid` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, EmergencyContact entity) {
        // The id is bound twice, once as the new uid and again as the WHERE key. For example, a
        // contact with id 7 rewrites row 7, and a contact with id 0 updates no row.
        statement.bindLong(1, entity.getId());
        // Binding null into a NOT NULL column aborts this statement; the exception then makes the
        // DAO transaction roll back.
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

        statement.bindLong(4, entity.getBitmapStorageId());
        statement.bindLong(5, entity.getId());
    }

}
