package de.talnolor.data.empty;

import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.Leg;

/**
 * Entry placeholder on NullLeg. Time is a new TalnolorDateTime on each call and section is the shared
 * NullHeader. Stops are null rather than the empty sequence.
 */
public class NullSegment extends NullLeg implements ConnectionListEntry {
    @Override
    public TalnolorDateTime getTime() {
        return new TalnolorDateTime();
    }

    @Override
    public Leg getSection() {
        return DefaultInstances.getEmptyHeader();
    }

    @Override
    public ValueList<Labeled> getStops() {
        return null;
    }
}
