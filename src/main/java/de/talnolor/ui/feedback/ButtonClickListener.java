/*
 * Forwards any click on the feedback button to its FeedbackButtonView, which then opens the
 * feedback screen.
 */
package de.talnolor.ui.feedback;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final FeedbackButtonView view;

    ButtonClickListener(FeedbackButtonView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showFeedbackScreen();
    }
}
