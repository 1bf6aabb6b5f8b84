/*
 * Placeholder for a single connection with no data: text, list and object getters return null,
 * except getTitle, which returns "-", and each count and flag is 0 or false. The class keeps no
 * state, and load2 returns at once without using the task factory or the callback, so nothing is
 * ever loaded into it. NullSegment builds on this class for list entries.
 */
package de.talnolor.data.empty;

import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.Product;
import de.talnolor.data.Journey;
import de.talnolor.data.AreaBounds;
import de.talnolor.data.JourneyInfo;
import de.talnolor.data.StopPoint;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.net.AsyncTaskFactory;

import java.util.List;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey2;

public class NullLeg implements Connection {
    
    public JourneyInfo getJourneyInfo() {
        return null;
    }

    @Override
    public Journey get2(int index) {
        return null;
    }

    @Override
    public ProblemState getProblemState() {
        return null;
    }

    @Override
    public List<String> getNames() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public Product getProduct() {
        return null;
    }

    @Override
    public StopPoint getPlatform() {
        return null;
    }

    @Override
    public ConnectionGroup getGroup() {
        return null;
    }

    @Override
    public String getViaId() {
        return null;
    }

    @Override
    public String getDestinationName() {
        return null;
    }

    @Override
    public String getStartName() {
        return null;
    }

    @Override
    public String getNote() {
        return null;
    }

    
    public String getLongName() {
        return null;
    }

    @Override
    public int size2() {
        // A size of 0 together with get2 returning null means the journey collection side is
        // empty.
        return 0;
    }

    @Override
    public String getOperator() {
        return null;
    }

    
    public String getAdministration() {
        return null;
    }

    @Override
    public int getTrackCount() {
        // A track count of 0; with getPlatform also null, no platform information is available.
        return 0;
    }

    @Override
    public String getDestinationId() {
        return null;
    }

    
    public String getDirection() {
        return null;
    }

    @Override
    public String getEndName() {
        return null;
    }

    @Override
    public AreaBounds getBounds() {
        return null;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    
    public boolean isAdditional() {
        return false;
    }

    @Override
    public String getName3() {
        return null;
    }

    @Override
    public String getViaName() {
        return null;
    }

    
    public String getDisplayName() {
        return null;
    }

    @Override
    public boolean hasRealtime() {
        return false;
    }

    @Override
    public String getTitle() {
        // The only non-null String here: a dash used as the visible title, matching NullConnection
        // and NullSection.
        return "-";
    }

    /**
     * Returns without calling changeCallback and ignores the factory, so a caller waiting for the
     * callback receives no notification.
     */
    @Override
    public void load2(AsyncTaskFactory asyncTaskFactory, ChangeCallback changeCallback) {
    }

    @Override
    public Journey2 getJourney() {
        return null;
    }

    @Override
    public String getOriginName() {
        return null;
    }

    @Override
    public String getOriginId() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getProductName() {
        return null;
    }

    @Override
    public boolean hasDetails() {
        return false;
    }
}
