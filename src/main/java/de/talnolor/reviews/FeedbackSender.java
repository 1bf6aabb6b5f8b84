/*
 * Sends user feedback through some channel, started from the given context.
 */
package de.talnolor.reviews;

import android.content.Context;

public interface FeedbackSender {

    void send(Context context);

}
