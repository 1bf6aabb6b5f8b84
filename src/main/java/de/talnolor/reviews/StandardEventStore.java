/*
 * Event store that rejects new trigger events once the user has been prompted in the current app
 * version, and clears events by deleting every triggerevents row. It compares the highest app
 * version in FeedbackPromptLog with the running version code. Setting
 * SMARTREVIEW_DISABLE_UPDATE_CHECK accepts every event.
 */
package de.talnolor.reviews;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.talnolor.app.AppConfig2;
import de.talnolor.utils.ContextUtils;

import java.util.Locale;

public class StandardEventStore extends ReviewEventStore {

    @SuppressLint("NewApi")
    @Override
    public boolean shouldStoreEvent(ContentValues values, SQLiteDatabase database) {
        final AppConfig2 config = AppConfig2.getInstance3();
        if (config.getBoolean("SMARTREVIEW_DISABLE_UPDATE_CHECK", false)) {
            return true;
        }
        boolean updatePrompted = false;
        try {
            // find out, when we last prompted the user
            String lastPromptQuery = String.format(
                    Locale.US,
                    "SELECT max(%1$s) AS lastPromptVersion FROM %2$s",
                    "appversion",
                    "FeedbackPromptLog"
            );
            try (Cursor cursor = database.rawQuery(lastPromptQuery, null)) {
                // max over an empty log still returns one row, holding NULL.
                if (cursor.moveToFirst()) {
                    int lastEntry = cursor.getInt(cursor.getColumnIndexOrThrow("lastPromptVersion"));
                    // Example: if the last prompt was logged at version code 40 and the app is at
                    // 40, events are rejected; once the app is at 41, they are stored again.
                    if (lastEntry == ContextUtils.getVersionCode()) {
                        updatePrompted = true;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            if (ContextUtils.isDebugBuild()) {
                Log.e("StandardSmaReStoManager", "Error checking shouldStoreEvent()!", e);
            }
        }
        return !updatePrompted;
    }

    @Override
    public void clearEvents(SQLiteDatabase database) {
        // Deletes every row, whatever its version or type.
        database.execSQL("DELETE FROM " + "triggerevents");
    }

}
