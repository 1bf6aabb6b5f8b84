/*
 * Tells Room's open helper how to build, open and check the emergency_contact schema.
 * createAllTables() and validateMigration() describe the same table: the first creates it and the
 * second reads the live schema back and compares. onCreate() and onOpen() forward to the callbacks
 * registered on the database. onOpen() first hands the connection to the database so that change
 * tracking is ready before any callback runs.
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

class EmergencyContactOpenHelperDelegate extends RoomOpenHelper.Delegate {
    final EmergencyContactDatabase_Impl database;

    EmergencyContactOpenHelperDelegate(EmergencyContactDatabase_Impl database, int version) {
        // The version passed here is 1, the same number given by the database when it builds this
        // delegate.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Must match the schema checked in validateMigration(): the same columns, types and NOT NULL flags, with
        // uid as primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `emergency_contact` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_number` TEXT NOT NULL, `name` TEXT NOT NULL, `bitmap_storage_id` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity in row 42. RoomOpenHelper reads it back when
        // opening and compares it with the identity it was constructed with.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0392ba33ea7b1bdac855aa5ee0e36eec\")");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the contact table is dropped; room_master_table stays.
        db.execSQL("DROP TABLE IF EXISTS `emergency_contact`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        // A database built with no added callbacks can have a null list, so the loop is skipped in
        // that case.
        if(this.database.getCallbacks() != null) {
            int size = this.database.getCallbacks().size();

            for(int i = 0; i < size; ++i) {
                this.database.getCallbacks().get(i).onCreate(db);
            }
        }

    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Runs before the callbacks so they find the database handle set and the tracker
        // initialized.
        this.database.onDatabaseOpened(db);
        if(this.database.getCallbacks() != null) {
            int size = this.database.getCallbacks().size();

            for(int i = 0; i < size; ++i) {
                this.database.getCallbacks().get(i).onOpen(db);
            }
        }

    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase db) {
        // Each Column holds a name, a type, a NOT NULL flag and a primary-key position, where 1
        // marks uid as the only key column and 0 marks the rest.
        HashMap _columnsEmergencyContact = new HashMap(4);
        _columnsEmergencyContact.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsEmergencyContact.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 0));
        _columnsEmergencyContact.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsEmergencyContact.put("bitmap_storage_id", new TableInfo.Column("bitmap_storage_id", "INTEGER", true, 0));
        HashSet _foreignKeysEmergencyContact = new HashSet(0);
        HashSet _indicesEmergencyContact = new HashSet(0);
        TableInfo _infoEmergencyContact = new TableInfo("emergency_contact", _columnsEmergencyContact, _foreignKeysEmergencyContact, _indicesEmergencyContact);
        // Reads the actual columns, foreign keys and indices of the table from the open file, for
        // comparison with the expected description.
        TableInfo _existingEmergencyContact = TableInfo.read(db, "emergency_contact");
        // Any difference throws, with both schemas in the message. For example, a column created
        // in createAllTables() but not listed here causes the throw.
        if(!_infoEmergencyContact.equals(_existingEmergencyContact)) {
            throw new IllegalStateException("Migration didn't properly handle emergency_contact(de.talnolor.emergencycontact.storage.room.EmergencyContact).\n Expected:\n" + _infoEmergencyContact + "\n" + " Found:\n" + _existingEmergencyContact);
        }
    }

}
