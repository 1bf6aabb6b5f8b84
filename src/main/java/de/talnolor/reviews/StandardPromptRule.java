/*
 * Review rule that counts stored trigger events with an SQL query and prompts only when configured
 * thresholds are met. The query groups triggerevents by event type, giving each type's row count
 * and the number of distinct UTC dates it occurred on. Unless SMARTREVIEW_DISABLE_UPDATE_CHECK is
 * set, only events of the current version code are counted, and none at all if a prompt was
 * already logged for this or a newer version. hasEnoughEvents then compares the counts with
 * thresholds read once in the constructor.
 */
package de.talnolor.reviews;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.talnolor.app.AppConfig2;
import de.talnolor.utils.ContextUtils;

import java.util.Locale;

class StandardPromptRule extends ReviewPromptRule {

    private final boolean requireConnectionRequest;
    private final int minAppStarts;
    private final int minDays;

    /**
     * Thresholds are read once per rule object. The defaults are 10 events, 3 days, and no type 2
     * or 3 requirement.
     */
    protected StandardPromptRule() {
        requireConnectionRequest = AppConfig2.getInstance3().getBoolean("SMARTREVIEW_CONNREQUEST_NECESSARY", false);
        minAppStarts = AppConfig2.getInstance3().getInt("SMARTREVIEW_MIN_APPSTARTS", 10);
        minDays = AppConfig2.getInstance3().getInt("SMARTREVIEW_MIN_DAYS", 3);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean shouldPrompt(SQLiteDatabase database, SmartReviewManager manager) {
        // Any exception from the query or cursor is swallowed and logged only in debug builds, and
        // the answer stays false.
        boolean eat = false;
        // read data from database
        try (Cursor cursor = database.rawQuery(buildEventQuery(), null)) {
            eat = hasEnoughEvents(cursor);
        } catch (Exception e) {
            if (ContextUtils.isDebugBuild()) {
                Log.e("StandardRulesetEval", "Error checking review prompt rules!", e);
            }
        }
        return eat;
    }

    private String buildEventQuery() {
        // Unlike the thresholds, this key is read on every call.
        if (AppConfig2.getInstance3().getBoolean("SMARTREVIEW_DISABLE_UPDATE_CHECK", false)) {
            return String.format(
                    Locale.US,
                    "SELECT %1$s, count(*) AS %2$s, count(DISTINCT date(%3$s.%4$s / 1000, 'unixepoch')) AS %5$s " +
                            "FROM %3$s " +
                            "GROUP BY %1$s",
                    "eventtype",
                    "eventcount",
                    "triggerevents",
                    "timestamp",
                    "days"
            );
        }

        // only count events of the current app version, and only if it is newer than the last prompted version
        String lastPromptVersionQuery =
                String.format(
                        Locale.US,
                        "(SELECT max(%1$s.%2$s) AS lastVersion FROM %1$s) lastPrompt",
                        "FeedbackPromptLog",
                        "appversion"
                );
        // The subquery yields exactly one row, so the comma join adds lastPrompt.lastVersion to
        // every event row. Example: with the last prompt at version 40 and the app at 41, events
        // tagged 41 are counted; if the last prompt was at 41, none are.
        String innerJoin = String.format(
                Locale.US,
                "SELECT %1$s, count(*) AS %2$s, count(DISTINCT date(%3$s.%4$s / 1000, 'unixepoch')) AS %5$s " +
                        "FROM %3$s, %6$s " +
                        "WHERE (lastPrompt.lastVersion is NULL OR %7$s > lastPrompt.lastVersion) AND %7$s == %8$s " +
                        "GROUP BY %1$s",
                "eventtype",
                "eventcount",
                "triggerevents",
                "timestamp",
                "days",
                lastPromptVersionQuery,
                "appversion",
                ContextUtils.getVersionCode()
        );
        return innerJoin;
    }

    /**
     * Only rows for types 1, 2 and 3 are read, and any other type is ignored. A type with no row
     * keeps its zero or false default, so an empty result fails the thresholds.
     */
    private boolean hasEnoughEvents(Cursor cursor) {
        int appstarts = 0;
        int days = 0;
        boolean slowrequests = false, appcrashes = false;
        // check found events
        if (cursor.moveToFirst()) {
            do {
                switch (cursor.getInt(cursor.getColumnIndex("eventtype"))) {
                    case 1:
                        // Type 1 supplies both the count compared with minAppStarts and the day
                        // count compared with minDays.
                        appstarts = cursor.getInt(cursor.getColumnIndex("eventcount"));
                        days = cursor.getInt(cursor.getColumnIndex("days"));
                        break;
                    case 2:
                        // Type 2 and type 3 only matter as to whether at least one event exists.
                        slowrequests = cursor.getInt(cursor.getColumnIndex("eventcount")) > 0;
                        break;
                    case 3:
                        appcrashes = cursor.getInt(cursor.getColumnIndex("eventcount")) > 0;
                        break;
                }
            } while (cursor.moveToNext());
        }
        // evaluate events
        boolean eat = true;
        // Example with the defaults: 12 type 1 events spread over 2 days fail on days, while 10
        // events over 3 days pass.
        if (appstarts < minAppStarts) {
            eat = false;
        }
        if (days < minDays) {
            eat = false;
        }
        // When required, both type 2 and type 3 need at least one event; otherwise those types do
        // not affect the result.
        if (requireConnectionRequest && !(slowrequests && appcrashes)) {
            eat = false;
        }
        return eat;
    }

}
