/*
 * Prompt rule that never asks for a review. SmartReviewFactory picks it when SMARTREVIEW_ENABLED
 * is false.
 */
package de.talnolor.reviews;

import android.database.sqlite.SQLiteDatabase;

class DisabledPromptRule extends ReviewPromptRule {

    @Override
    public boolean shouldPrompt(SQLiteDatabase database, SmartReviewManager manager) {
        return false;
    }

}
