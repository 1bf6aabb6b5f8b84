/*
 * Per-section navigation strategy. advance receives the section, the listener to report to, and
 * the next section's start time or null, and returns whether it accepted the section.
 */
package de.talnolor.navigation.events;

import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;

public interface SectionHandler {
    boolean pause();

    boolean advance(JourneySection section, NavigationListener callback, @Nullable TalnolorDateTime routeFrom);

    boolean resume();

    void reset();
}
