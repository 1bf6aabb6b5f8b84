/*
 * Remembers a view's vertical translation so that later offsets are applied relative to the saved
 * value.
 */
package de.talnolor.ui.view;

import android.view.View;

class ViewTranslationState {
    public final View view;
    public float translationY;

    public ViewTranslationState(View view) {
        this.view = view;
    }

    public void saveTranslation() {
        translationY = view.getTranslationY();
    }

    /**
     * Offsets do not add up: applying 5 and then 10 leaves the view at the saved value plus 10.
     */
    public void offsetTranslation(float offset) {
        view.setTranslationY(translationY + offset);
    }
}
