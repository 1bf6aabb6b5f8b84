/*
 * Central point for review prompts: records trigger events in a SQLite database, asks the
 * configured rule whether to prompt, and logs when a prompt was shown. The rule and store are
 * chosen once by SmartReviewFactory when the singleton is first built, and the store also decides
 * which events are kept. After a prompt, recordPromptShown clears the stored events and writes a
 * FeedbackPromptLog row. StandardEventStore and StandardPromptRule read that row to hold back
 * events of an already prompted version. Static helpers show the review dialog, send feedback mail
 * and open the store page.
 */
package de.talnolor.reviews;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.reviews.storage.ReviewDatabaseHelper;
import de.talnolor.reviews.view.SmartReviewView;
import de.talnolor.utils.ContextUtils;

public class SmartReviewManager {

    private static SmartReviewManager instance;
    private final ReviewPromptRule promptRule;
    private final ReviewEventStore eventStore;
    private SQLiteDatabase database;

    private SmartReviewManager(Context context) {
        promptRule = SmartReviewFactory.createPromptRule();
        eventStore = SmartReviewFactory.createEventStore();
        // The event store is handed to the database helper as well as kept here, so both use the
        // same instance.
        database = new ReviewDatabaseHelper(context, eventStore).getWritableDatabase();
    }

    /**
     * Built once from the application context, so the singleton holds no Activity; synchronized
     * keeps two threads from creating two instances.
     */
    public synchronized static SmartReviewManager getInstance(Context context) {
        if (instance == null) {
            instance = new SmartReviewManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each row holds the event type, the current time in milliseconds and the app version code,
     * which the prompt rule groups and filters on.
     */
    public void logEvent(int eventType) {
        ContentValues values = new ContentValues();
        values.put("eventtype", eventType);
        values.put("timestamp", System.currentTimeMillis());
        values.put("appversion", ContextUtils.getVersionCode());
        // A row is inserted only when the database is writable and the store accepts it. With
        // NoOpEventStore nothing is ever stored.
        if (!database.isReadOnly() && eventStore.shouldStoreEvent(values, database)) {
            database.insert("triggerevents", null, values);
        }
    }

    /**
     * Passes this manager to the rule along with the database.
     */
    public boolean shouldPrompt() {
        return database != null && promptRule.shouldPrompt(database, this);
    }

    public void recordPromptShown() {
        if (!database.isReadOnly()) {
            // Events are cleared before the log row is written, so counting toward the next prompt
            // starts from zero.
            eventStore.clearEvents(database);
            ContentValues values = new ContentValues();
            values.put("appversion", ContextUtils.getVersionCode());
            values.put("timestamp", System.currentTimeMillis());
            database.insert("FeedbackPromptLog", null, values);
        }
    }

    @SuppressLint("InflateParams")
    public static void showDialog(@NonNull Context context, @Nullable ReviewDismissCallback callback) {
        final SmartReviewView view = (SmartReviewView) LayoutInflater.from(context)
                .inflate(R.layout.haf_view_smart_review_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setOnDismissListener(new DialogDismissListener(callback))
                .create();
        view.setStateChangedListener(new DialogCloseListener(alertDialog));
        alertDialog.show();
    }

    /**
     * Always uses email; recipients come from app config, and missing recipients can throw.
     */
    public static void sendFeedback(Context context) {
        FeedbackSender feedbackSender = new EmailFeedbackSender(context);
        feedbackSender.send(context);
    }

    /**
     * Opens this app's own package page in the Play Store.
     */
    public static void openAppRating(Context context) {
        ContextUtils.openInPlayStore(context, context.getPackageName());
    }

}
