/*
 * Callback that receives the new SmartReviewView state each time setState actually changes it.
 */
package de.talnolor.reviews.view;

public interface StateChangedListener {
    void onStateChanged(int newState);
}
