/*
 * Holds one Room database named emergency_contact_db for the whole process. It is created on the
 * first getInstance() call and reused on every later call, and it hands out the contact data
 * access object through contactDao().
 */
package de.talnolor.emergencycontact.storage.room;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;

public abstract class EmergencyContactDatabase extends RoomDatabase {
    private static EmergencyContactDatabase instance;

    public abstract EmergencyContactDao contactDao();

    public static EmergencyContactDatabase getInstance(@NonNull Context context) {
        if (instance == null) {
            // The application context is passed so the stored instance holds no reference to the
            // caller's activity or service.
            instance = Room.databaseBuilder(context.getApplicationContext(), EmergencyContactDatabase.class, "emergency_contact_db").build();
        }
        return instance;
    }

}
