/*
 * Decides whether a trigger event may be written to the review database, and empties the stored
 * events after a prompt.
 */
package de.talnolor.reviews;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class ReviewEventStore {

    public abstract boolean shouldStoreEvent(ContentValues values, SQLiteDatabase database);

    public abstract void clearEvents(SQLiteDatabase database);

}
