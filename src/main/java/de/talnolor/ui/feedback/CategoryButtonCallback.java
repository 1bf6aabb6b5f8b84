/*
 * Applies the category picked in the dialog to both the screen's FeedbackEntry and the button's
 * summary text.
 */
package de.talnolor.ui.feedback;

class CategoryButtonCallback implements CategoryCallback {
    final CategoryButtonListener parent;

    CategoryButtonCallback(CategoryButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSelected(String category) {
        // A null category comes from confirming the dialog before tapping any item; both targets
        // are then cleared to empty strings instead of receiving null.
        if (category == null) {
            parent.screen.ratingHolder.setText("");
            parent.button.setSummaryText("");
        } else {
            parent.screen.ratingHolder.setText(category);
            parent.button.setSummaryText(category);
        }
    }
}
