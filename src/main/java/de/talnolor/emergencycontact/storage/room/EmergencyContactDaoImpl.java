/*
 * Implements the contact data access operations. Each write wraps one of three statement adapters
 * in a single database transaction, so a batch of contacts is committed together or rolled back
 * together. The constructor builds the three adapters once, and each is reused for every call.
 * Reads go through getAll(), which builds a pooled query and wraps it in a computable live data.
 * That live data runs the query when observed and runs it again when the table changes.
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import java.util.List;

public class EmergencyContactDaoImpl implements EmergencyContactDao {
    /**
     * Package-visible because the query live data reaches through this field to run its cursor
     * query and to register its table observer.
     */
    final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public EmergencyContactDaoImpl(RoomDatabase database) {
        this.database = database;
        // Each adapter gets this DAO and the database; the adapters prepare and run their
        // statements against that database.
        this.insertionAdapter = new EmergencyContactInsertionAdapter(this, database);
        this.deletionAdapter = new EmergencyContactDeletionAdapter(this, database);
        this.updateAdapter = new EmergencyContactUpdateAdapter(this, database);
    }

    @Override
    public void insert(EmergencyContact... contacts) {
        // beginTransaction() runs before the try, so endTransaction() in finally only runs once
        // beginTransaction() has returned.
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(contacts);
            // setTransactionSuccessful() is reached only if the adapter call returned without
            // throwing. endTransaction() in finally runs either way.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(EmergencyContact... contact) {
        // If the delete statement throws for any contact in the batch, setTransactionSuccessful()
        // is skipped and endTransaction() rolls back the deletions already run in this call.
        this.database.beginTransaction();

        try {
            this.deletionAdapter.handleMultiple(contact);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(EmergencyContact... contacts) {
        this.database.beginTransaction();

        try {
            // handleMultiple() binds and runs the update statement once per contact, in array
            // order, inside the transaction opened above.
            this.updateAdapter.handleMultiple(contacts);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<EmergencyContact>> getAll() {
        // The second argument is the number of bind arguments, which is 0 because the statement
        // has no placeholders. The pooled statement is released later by the live data's
        // finalize().
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM emergency_contact", 0);
        // No rows are read here; the query first runs when the returned LiveData becomes active.
        return (new EmergencyContactQueryLiveData(this, statement)).getLiveData();
    }

}
