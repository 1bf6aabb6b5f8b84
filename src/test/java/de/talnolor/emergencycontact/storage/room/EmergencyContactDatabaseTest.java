package de.talnolor.emergencycontact.storage.room;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A contact saved through the app's database lands in the emergency_contact table: the open
 * helper creates and checks the table and the DAO writes name, number and photo id.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactDatabaseTest {

    @Test
    public void savedContactIsStoredInTheContactTable() throws Exception {
        final EmergencyContactDatabase db = EmergencyContactDatabase.getInstance(RuntimeEnvironment.getApplication());
        final List<String> rows = new ArrayList<>();
        final Throwable[] failure = new Throwable[1];
        // Room refuses database work on the main thread; the app's storage tasks run in the background too.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    db.contactDao().insert(new EmergencyContact("Anna", "+4930123456", 7));
                    Cursor c = db.query("SELECT name, phone_number, bitmap_storage_id FROM emergency_contact", null);
                    try {
                        while (c.moveToNext()) {
                            rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2));
                        }
                    } finally {
                        c.close();
                    }
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        });
        worker.start();
        worker.join();
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }

        assertEquals(Collections.singletonList("Anna|+4930123456|7"), rows);
    }
}
