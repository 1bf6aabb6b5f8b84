/*
 * Opens and maintains the SQLite cache for RSS channels, items and images through one helper
 * shared by all callers. Callers get the helper from getInstance, then pair each openDatabase with
 * a closeDatabase. A counter of outstanding opens means the shared connection is closed only when
 * the last user returns it. onCreate builds schema version 4. onUpgrade adds columns step by step
 * for older versions and otherwise drops and rebuilds all three tables, and onDowngrade reuses
 * that path.
 */
package de.talnolor.data.rss.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RssDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Lazily created single instance; creation is guarded by the synchronized getInstance.
     */
    private static RssDatabaseHelper instance;

    /**
     * Number of openDatabase calls not yet matched by closeDatabase; two opens and one close leave
     * 1, so the connection stays open.
     */
    private int openCount;

    public static synchronized RssDatabaseHelper getInstance(Context c) {
        if(instance == null) {
            // The application context is used so the shared helper does not keep the caller's
            // context, such as an Activity, alive.
            instance = new RssDatabaseHelper(c.getApplicationContext());
        }
        return instance;
    }

    private RssDatabaseHelper(Context context) {
        // Database file "rss.db" at version 4; a stored version that differs from this triggers
        // onUpgrade or onDowngrade.
        super(context, "rss.db", null, 4);
    }

    public synchronized SQLiteDatabase openDatabase() {
        openCount++;
        // getWritableDatabase hands back the same connection while it is open, so all counted
        // users share one database object.
        return getWritableDatabase();
    }

    public synchronized void closeDatabase(SQLiteDatabase database) {
        openCount--;
        // Closes only when the count returns to exactly zero; a close without a matching open
        // makes the count negative and nothing is closed.
        if(openCount == 0 && database != null && database.isOpen()) {
            database.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE images (_id TEXT PRIMARY KEY," +
                "url TEXT," +
                "external_url TEXT," +
                "data BLOB)");
        // The icon column points to a row in images by its _id.
        db.execSQL("CREATE TABLE rsschannels (" +
                "id TEXT PRIMARY KEY," +
                "name TEXT NOT NULL," +
                "link TEXT," +
                "url TEXT NOT NULL," +
                "subscribable INTEGER DEFAULT 0," +
                "automatic_display INTEGER DEFAULT 0," +
                "description TEXT," +
                "pubdate INTEGER," +
                "list_position INTEGER DEFAULT 1," +
                "icon INTEGER," +
                "pushId TEXT," +
                "hasUnread INTEGER DEFAULT 0," +
                "autoSubscribed INTEGER DEFAULT 0," +
                "hasSubscribed INTEGER DEFAULT 0," +
                "FOREIGN KEY(icon) REFERENCES images(_id)" +
                ")");
        // Each item belongs to a channel by its id; read_date defaults to -1.
        db.execSQL("CREATE TABLE rssitems (" +
                "guid TEXT PRIMARY KEY," +
                "channel TEXT NOT NULL," +
                "title TEXT," +
                "link TEXT," +
                "description TEXT," +
                "pubdate INTEGER," +
                "image INTEGER," +
                "category TEXT," +
                "read_date INTEGER DEFAULT -1," +
                "list_position INTEGER DEFAULT 1," +
                "line_name TEXT," +
                "line_color TEXT," +
                "FOREIGN KEY(channel) REFERENCES rsschannels(id)," +
                "FOREIGN KEY(image) REFERENCES images(_id)" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step runs when the range from oldVersion to newVersion crosses that version, so an
        // upgrade from 1 to 4 runs all three ALTER steps in order.
        if(oldVersion <= 1 && newVersion >= 2) {
            db.execSQL("ALTER TABLE rsschannels ADD COLUMN link TEXT");
        }
        if(oldVersion <= 2 && newVersion >= 3) {
            db.execSQL("ALTER TABLE rsschannels ADD COLUMN hasUnread INTEGER DEFAULT 0");
        }
        if(oldVersion <= 3 && newVersion >= 4) {
            db.execSQL("ALTER TABLE rsschannels ADD COLUMN autoSubscribed INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE rsschannels ADD COLUMN hasSubscribed INTEGER DEFAULT 0");
        }
        else {
            // Reached whenever the version 4 step does not apply, for example an upgrade that ends
            // below 4. Items are dropped first since they reference channels and images, and all
            // cached data is lost before onCreate rebuilds the tables.
            db.execSQL("DROP TABLE IF EXISTS rssitems");
            db.execSQL("DROP TABLE IF EXISTS rsschannels");
            db.execSQL("DROP TABLE IF EXISTS images");
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // In a downgrade oldVersion is above newVersion, so the version 4 step can never match,
        // and every downgrade drops and recreates the tables.
        onUpgrade(db, oldVersion, newVersion);
    }

}
