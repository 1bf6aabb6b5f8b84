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

/**
 * Placeholder connection whose text getters all return null except getName. Its counts are 0 and
 * its flags false. It does not extend NullItem, so it declares its own journey count and lookup.
 */
public class NullLeg implements Connection {
    @Override
    public JourneyInfo getJourneyInfo() {
        return null;
    }

    /**
     * Returns null for any index. With a journey count of 0, a loop bounded by getJourneyCount
     * never calls it.
     */
    @Override
    public Journey getJourney(int index) {
        return null;
    }

    @Override
    public ProblemState getProblemState() {
        return null;
    }

    @Override
    public List<String> getInfoTexts() {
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
    public String getCategory() {
        return null;
    }

    @Override
    public String getLineNumber() {
        return null;
    }

    @Override
    public String getOrigin() {
        return null;
    }

    @Override
    public String getShortName() {
        return null;
    }

    @Override
    public String getLongName() {
        return null;
    }

    @Override
    public int getJourneyCount() {
        return 0;
    }

    @Override
    public String getOperator() {
        return null;
    }

    @Override
    public String getAdministration() {
        return null;
    }

    @Override
    public int getProductCode() {
        return 0;
    }

    @Override
    public String getLineName() {
        return null;
    }

    @Override
    public String getDirection() {
        return null;
    }

    @Override
    public String getDestination() {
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

    @Override
    public boolean isAdditional() {
        return false;
    }

    @Override
    public String getRouteName() {
        return null;
    }

    @Override
    public String getTrainNumber() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public boolean isRealtime() {
        return false;
    }

    /**
     * Name is "-", the same marker the other placeholders use, so there is a non-null text where
     * the other names are null.
     */
    @Override
    public String getName() {
        return "-";
    }

    /**
     * No-op; the callback is never invoked, so a caller waiting on it is not notified.
     */
    @Override
    public void refresh(AsyncTaskFactory asyncTaskFactory, ChangeCallback changeCallback) {
    }
}
