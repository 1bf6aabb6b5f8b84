/*
 * Receives the chosen category text, or null when none was chosen.
 */
package de.talnolor.ui.feedback;

public interface CategoryCallback {
    void onSelected(String category);
}
