package de.talnolor.emergencycontact.storage.room;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import java.util.List;

public class EmergencyContactDaoImpl implements EmergencyContactDao {
    final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public EmergencyContactDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EmergencyContactInsertionAdapter(this, database);
        this.deletionAdapter = new EmergencyContactDeletionAdapter(this, database);
        this.updateAdapter = new EmergencyContactUpdateAdapter(this, database);
    }

    @Override
    public void insert(EmergencyContact... contacts) {
        // f() runs before the try, so g() in finally only runs once f() has returned.
        this.database.f();

        try {
            this.insertionAdapter.a(contacts);
            // h() is reached only if the adapter call returned without throwing. g() in finally
            // runs either way.
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void delete(EmergencyContact... contact) {
        this.database.f();

        try {
            this.deletionAdapter.a(contact);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void update(EmergencyContact... contacts) {
        this.database.f();

        try {
            this.updateAdapter.a(contacts);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public LiveData<List<EmergencyContact>> getAll() {
        // The query has no bind arguments, hence 0. The same statement is reused by every
        // recomputation of the returned LiveData.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM emergency_contact", 0);
        return (new EmergencyContactQueryLiveData(this, statement)).getLiveData();
    }

}
