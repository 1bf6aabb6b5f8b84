package de.talnolor.data.empty;

import de.talnolor.data.Journey;
import de.talnolor.data.JourneyCollection;

/**
 * Base for several placeholders: no journeys, and any index gives null.
 */
public class NullItem implements JourneyCollection {
    @Override
    public int getJourneyCount() {
        return 0;
    }

    @Override
    public Journey getJourney(int i) {
        return null;
    }
}
