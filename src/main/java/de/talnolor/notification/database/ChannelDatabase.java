/*
 * Defines the SQLite file push.db at schema version 1 and creates its channels table on first
 * open. getInstance hands out one lazily built shared helper, while the public constructor still
 * allows separate ones.
 */
package de.talnolor.notification.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChannelDatabase extends SQLiteOpenHelper {

    private static ChannelDatabase instance;

    public ChannelDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static final String DATABASE_NAME = "push.db"; // Name of the database
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; a higher value makes it
     * call onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;

    public static ChannelDatabase getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so the shared helper does not keep a short-lived
            // context alive.
            instance = new ChannelDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is new; id is the primary key, so a second row with the
        // same id is rejected.
        String createQuery = "CREATE TABLE channels ("
                + "id TEXT PRIMARY KEY,"
                + "name TEXT NOT NULL,"
                + "address TEXT,"
                + "active INTEGER,"
                + "type TEXT NOT NULL,"
                + "subscription_types TEXT NOT NULL,"
                + "language TEXT,"
                + "options TEXT"
                + ")";
        db.execSQL(createQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
