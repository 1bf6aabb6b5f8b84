/*
 * Chooses the prompt rule and event store from the SMARTREVIEW_ENABLED setting, which defaults to
 * the disabled, no-op pair. Each call reads the setting again and returns a new object.
 */
package de.talnolor.reviews;

import de.talnolor.app.AppConfig2;

public class SmartReviewFactory {

    public static ReviewPromptRule createPromptRule() {
        return AppConfig2.getInstance3().getBoolean("SMARTREVIEW_ENABLED", false) ? new StandardPromptRule() : new DisabledPromptRule();
    }

    public static ReviewEventStore createEventStore() {
        return AppConfig2.getInstance3().getBoolean("SMARTREVIEW_ENABLED", false) ? new StandardEventStore() : new NoOpEventStore();
    }

}
