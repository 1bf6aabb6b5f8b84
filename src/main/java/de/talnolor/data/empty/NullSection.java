/*
 * Empty connection set built on NullConnection: counts, durations and leg counts are 0, indexed
 * lookups return null for any index, option and load calls are ignored, and most text getters
 * return null. EmptyTrip.getSection hands out the shared instance for every index except 0. The
 * start and end indices of -1 and an isAvailable of true are fixed answers that do not depend on
 * any state.
 */
package de.talnolor.data.empty;

import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.Product;
import de.talnolor.data.ValueList;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.AreaBounds;
import de.talnolor.data.NamedItem;
import de.talnolor.data.Leg;
import de.talnolor.data.JourneyInfo;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.net.AsyncTaskFactory;

import java.util.List;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey2;

public class NullSection extends NullConnection implements ConnectionSet {
    @Override
    public int getCount() {
        // A count of 0, so a loop guarded by getCount never reaches getConnection or getLeg.
        return 0;
    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public NamedItem getOptions() {
        return null;
    }

    @Override
    public void setOptions(NamedItem options) {
    }

    @Override
    public Connection getConnection(int i) {
        // Ignores the index and returns null even for 0, so callers must guard on getCount.
        return null;
    }

    @Override
    public Leg getLeg(int i) {
        return null;
    }

    @Override
    public TalnolorDateTime getStart() {
        // Returns null, unlike EmptyTrip.getStart, which builds a new TalnolorDateTime on each
        // call.
        return null;
    }

    
    public int getTimeOffset() {
        return 0;
    }

    @Override
    public ValueList<TimedEntity> getWarnings() {
        return null;
    }

    @Override
    public ValueList<String> getAlerts() {
        return null;
    }

    @Override
    public ValueList<String> getNotes() {
        return null;
    }

    /**
     * These list getters return null, not the empty NullSequence that getStops inherits from
     * NullConnection, so callers must check them for null.
     */
    @Override
    public ValueList<String> getRemarks() {
        return null;
    }

    
    public int getStartIndex() {
        // Returns -1, the same as getEndIndex, so both ends report one position below index 0.
        return -1;
    }

    
    public int getEndIndex() {
        return -1;
    }

    
    public boolean isAvailable() {
        // True even though the section has no content; this is the only boolean getter on this
        // class that answers true.
        return true;
    }

    @Override
    public ConnectionGroup getGroup() {
        return null;
    }

    @Override
    public List<String> getNames() {
        return null;
    }

    @Override
    public Product getProduct() {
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
    public ProblemState getProblemState() {
        return null;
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
        return 0;
    }

    @Override
    public String getDestinationId() {
        // An empty string rather than null, the only non-null id here; getViaId, getOriginId and
        // the others still return null.
        return "";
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

    
    public JourneyInfo getJourneyInfo() {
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
    @Nullable
    public String getTitle() {
        // Returns the dash directly instead of calling super, with the same result as
        // NullConnection.getTitle.
        return "-";
    }

    /**
     * Ignores both arguments and never calls changeCallback, the same as NullLeg.load2.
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
    public int getLegCount() {
        // Zero legs, whereas EmptyTrip reports 2.
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getChangeCount() {
        return 0;
    }

    @Override
    public boolean isRound() {
        return false;
    }
}
