/*
 * Notified when the review dialog built by SmartReviewManager.showDialog is dismissed.
 */
package de.talnolor.reviews;

public interface ReviewDismissCallback {

    void onDismissed();

}
