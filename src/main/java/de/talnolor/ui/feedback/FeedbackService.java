/*
 * Contract that the result views use to send feedback text, each call taking a RatingsListener for
 * the reply.
 */
package de.talnolor.ui.feedback;

import java.util.List;

public interface FeedbackService {

    void sendFeedbackText(RatingsListener callback, String comment);

    void sendFeedbackRatings(RatingsListener callback, List<String> comments);

    void loadRatings(FeedbackEntry connection);
}
