/*
 * Opens a single-choice dialog of feedback categories, read from string resources, when the
 * category button is tapped. The selection flows back through CategoryButtonCallback to the screen
 * and the button.
 */
package de.talnolor.ui.feedback;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.ComplexButton;

class CategoryButtonListener implements View.OnClickListener {

    final ComplexButton button;
    final FeedbackConnectionScreen screen;

    CategoryButtonListener(FeedbackConnectionScreen screen, ComplexButton button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        final String title = screen.getResources().getString(R.string.haf_feedback_category_choice_dialog_title);
        final String[] categories = screen.getResources()
                .getStringArray(R.array.haf_feedback_category_choice);

        // Passing -1 starts with no item checked, so the dialog's selectedItem stays null until
        // the user taps one.
        final SingleChoiceDialog dialog = new SingleChoiceDialog(title, categories, -1,
                new CategoryButtonCallback(this));
        dialog.show(screen.getFragmentManager(), "FeedbackCategoryChoiceDialog");
    }
}
