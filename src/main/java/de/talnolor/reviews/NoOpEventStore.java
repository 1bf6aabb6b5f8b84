/*
 * Event store used when smart review is off. It refuses every event, so nothing is inserted, and
 * clearing does nothing.
 */
package de.talnolor.reviews;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

final class NoOpEventStore extends ReviewEventStore {

    @Override
    public boolean shouldStoreEvent(ContentValues values, SQLiteDatabase database) {
        return false;
    }

    @Override
    public void clearEvents(SQLiteDatabase database) {

    }

}
