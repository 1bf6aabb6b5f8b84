/*
 * Supplies the concrete Room database. It wires the open helper, the invalidation tracker for the
 * emergency_contact table, and a single lazily built DAO. The open helper delegate calls back into
 * this class at two points: getCallbacks() when the database is created or opened, and
 * onDatabaseOpened() when it is opened. onDatabaseOpened() stores the opened handle and starts
 * change tracking, and that must happen before reads can be observed.
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.List;

public class EmergencyContactDatabase_Impl extends EmergencyContactDatabase {
    /**
     * volatile lets the unsynchronized null check in contactDao() see a DAO fully built by another
     * thread.
     */
    private volatile EmergencyContactDao contactDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; RoomOpenHelper compares it with the version stored in the file to
        // decide between creating, migrating or just opening.
        RoomOpenHelper.Delegate callback = new EmergencyContactOpenHelperDelegate(this, 1);
        // This identity string must equal the one written into room_master_table by the delegate's
        // createAllTables(), or opening an existing file fails.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, callback, "0392ba33ea7b1bdac855aa5ee0e36eec");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only this table is tracked, so observers registered for emergency_contact are the ones
        // notified after writes.
        return new InvalidationTracker(this, new String[]{"emergency_contact"});
    }

    @Override
    public EmergencyContactDao contactDao() {
        // Fast path without locking; the synchronized block re-checks so two racing threads still
        // share one DAO.
        if (contactDao != null) {
            return contactDao;
        }
        synchronized(this) {
            if(contactDao == null) {
                contactDao = new EmergencyContactDaoImpl(this);
            }
            return contactDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and vacuum below
        // can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `emergency_contact`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction has ended, so the deleted rows are flushed
            // out of the write-ahead log.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped if an outer transaction is
            // still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** The open helper's delegate reaches the protected members of RoomDatabase through these. */
    List<Callback> getCallbacks() {
        return mCallbacks;
    }

    void onDatabaseOpened(SupportSQLiteDatabase db) {
        // Stores the opened handle where RoomDatabase reads it, then starts the invalidation
        // tracker on the same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
