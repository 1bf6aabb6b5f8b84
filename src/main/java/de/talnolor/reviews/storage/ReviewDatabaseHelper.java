/*
 * Creates the SQLite database "smartreview.db" at schema version 1 with two tables. triggerevents
 * holds one row per event with timestamp, event type and app version. FeedbackPromptLog holds one
 * row per prompt, keyed by timestamp. onUpgrade is empty, so a higher version number changes no
 * tables.
 */
package de.talnolor.reviews.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import de.talnolor.reviews.ReviewEventStore;

public class ReviewDatabaseHelper extends SQLiteOpenHelper {
    private final ReviewEventStore eventStore;

    public ReviewDatabaseHelper(Context context, @Nullable ReviewEventStore eventStore)
    {
        super(context, "smartreview.db", null, 1);
        this.eventStore = eventStore;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE triggerevents (_id INTEGER PRIMARY KEY,timestamp INTEGER," +
                "eventtype INTEGER," + "appversion INTEGER )");

        // Because timestamp is the primary key, a second prompt row with an equal timestamp
        // violates the key constraint.
        db.execSQL("CREATE TABLE FeedbackPromptLog (timestamp INTEGER PRIMARY KEY,appversion INTEGER )");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.isReadOnly();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
