/*
 * Deletes contacts by id. The base adapter prepares the statement once and, for each contact
 * passed to handleMultiple(), binds it here and runs it.
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class EmergencyContactDeletionAdapter extends EntityDeletionOrUpdateAdapter<EmergencyContact> {
    final EmergencyContactDaoImpl daoImpl;

    EmergencyContactDeletionAdapter(EmergencyContactDaoImpl daoImpl, RoomDatabase database) {
        super(database);
        this.daoImpl = daoImpl;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `emergency_contact` WHERE `uid` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, EmergencyContact entity) {
        // A contact that was never inserted keeps id 0, and the insert statement never stores 0 as
        // a uid, so deleting such a contact matches no row.
        statement.bindLong(1, entity.getId());
    }

}
