/*
 * Decides from the review database whether the user should now be asked for a review.
 */
package de.talnolor.reviews;

import android.database.sqlite.SQLiteDatabase;

abstract class ReviewPromptRule {

    public abstract boolean shouldPrompt(SQLiteDatabase database, SmartReviewManager manager);

}
