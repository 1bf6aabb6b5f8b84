/*
 * Mirrors the delay slider into its label and stores the same text in the screen's FeedbackEntry
 * as its comment.
 */
package de.talnolor.ui.feedback;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final TextView delayText;
    final FeedbackConnectionScreen screen;
    final FeedbackEntry ratingHolder;
    final View view;

    SeekBarListener(FeedbackConnectionScreen screen, View view, TextView delayText, FeedbackEntry ratingHolder) {
        this.screen = screen;
        this.view = view;
        this.delayText = delayText;
        this.ratingHolder = ratingHolder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        String delayValue;
        // The top step, 21 (set as the maximum by the screen), shows the resource text instead of
        // a number; for example, 5 shows "5".
        if (progress == 21)
            delayValue = view.getContext().getString(R.string.haf_feedback_screen_conn_seekbar_delay_max);
        else
            delayValue = progress + "";

        delayText.setText(delayValue);

        // This runs on every progress change, by the user or by code, so each change replaces the
        // previous comment instead of adding to it.
        ratingHolder.setComment(delayValue);
    }

    /**
     * Touch start and stop need no handling, because every value is already applied in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
