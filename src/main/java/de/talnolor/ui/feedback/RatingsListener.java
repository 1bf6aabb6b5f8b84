/*
 * Callback that receives the FeedbackEntry list a feedback request returned.
 */
package de.talnolor.ui.feedback;

import java.util.List;

public interface RatingsListener {

    void onRatingsLoaded(List<FeedbackEntry> ratings);

}
