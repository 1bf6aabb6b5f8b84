/*
 * One result of a native train search, read at a given index. The trimmed title, the start and end
 * names, a single hint and the train id string are copied in the constructor, and the train handle
 * is released once its id string is read. Everything that needs the train's stops or date first
 * loads a NativeTrain from the stored id through getJourney, which caches it. That covers getTime,
 * getProduct, getStopIndex, getFirstStop and getSearchParams. Many of the remaining interface
 * methods return null, 0 or false, and load2 and setTime do nothing.
 */
package de.talnolor.data.offline;

import android.support.annotation.NonNull;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.Product;
import de.talnolor.data.StopPoint;
import de.talnolor.data.Journey2;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.LocationRef;
import de.talnolor.data.impl.PlaceInfo;
import de.talnolor.jni.HLibTrainHandle;
import de.talnolor.jni.HLibTrainSearch;
import de.talnolor.net.AsyncTaskFactory;

import java.util.List;
import de.talnolor.data.TalnolorDataTypes;

/**
 * Represents one train search result
 */
public class TrainSearchJourney implements ConnectionResult {
    private final String title;
    private final String startName;
    private final String endName;
    private final AnnotatedList<TimedEntity> hints;
    private final String trainHandleString;
    private NativeTrain train;

    /**
     * An index at or above result.getCount() throws IllegalArgumentException; only the upper bound
     * is checked here.
     */
    public TrainSearchJourney(@NonNull HLibTrainSearch result, int index) {
        if (index >= result.getCount()) {
            throw new IllegalArgumentException("Wrong journey index");
        }
        title = LibConverter.readNativeString(result.getTitle(index)).trim();
        startName = LibConverter.readNativeString(result.getStartName(index));
        endName = LibConverter.readNativeString(result.getEndName(index));
        hints = new AnnotatedList<>();
        // The hint is wrapped with a null label, so its name is null, and the list holds only this
        // one hint.
        hints.addValue(new NamedText(result.getHint(index), null));
        HLibTrainHandle trainHandle = result.getTrainHandle(index);
        trainHandleString = LibConverter.readNativeString(trainHandle.getIdString());
        trainHandle.release();
    }


    @Override
    public void load2(AsyncTaskFactory factory, ChangeCallback callback) {
    }

    @Override
    public ValueList<Labeled> getMessages() {
        return null;
    }

    @Override
    public ValueList<TimedEntity> getHints() {
        return hints;
    }

    @Override
    public int size2() {
        return 0;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean isComplete2() {
        return false;
    }

    /**
     * Comes from the loaded train, not from the search result.
     */
    @Override
    public TalnolorDateTime getTime() {
        getJourney();
        return train.getDate();
    }

    @Override
    public String getStartName() {
        return startName;
    }

    @Override
    public String getEndName() {
        return endName;
    }

    /**
     * Builds a new LocationRef on each call from the id string, the train's first leg and the
     * train's date.
     */
    @Override
    public Product getProduct() {
        getJourney();
        return new LocationRef(trainHandleString, train.getLeg(0), train.getDate());
    }

    
    public int getStopIndex() {
        getJourney();
        // Looks up the train's own first leg in that same train.
        return train.findStop(getFirstStop(), true);
    }

    /**
     * Together with getSearchParams, which returns the last leg, this gives the two ends of the
     * loaded train.
     */
    public Leg getFirstStop() {
        getJourney();
        return train.getLeg(0);
    }

    @Override
    public Leg getSearchParams() {
        getJourney();
        return train.getLeg(train.getLegCount() - 1);
    }

    // loads the native train on first use
    @Override
    public Journey2 getJourney() {
        // The id string is turned back into a native handle, which is released once the
        // NativeTrain has been built from it.
        if (train == null) {
            HLibTrainHandle handle = new HLibTrainHandle(LibConverter.toNativeString(trainHandleString));
            train = new NativeTrain(handle);
            handle.release();
        }
        return train;
    }

    @Override
    public int getJourneyCount() {
        return 0;
    }

    @Override
    public Journey get2(int i) {
        return null;
    }

    @Override
    public int getTotalCount() {
        return 0;
    }

    /**
     * Returns null here, whereas NativeJourney and StationBoardEntry return an empty list.
     */
    @Override
    public List<String> getNames() {
        return null;
    }

    @Override
    public String getViaId() {
        return null;
    }

    @Override
    public String getViaName() {
        return null;
    }


    
    public String getDirection() {
        return null;
    }

    @Override
    public String getOperator() {
        return null;
    }

    @Override
    public String getProductName() {
        return null;
    }

    @Override
    public AreaBounds getBounds() {
        return null;
    }

    @Override
    public ConnectionGroup getGroup() {
        return null;
    }

    @Override
    public boolean hasDetails() {
        return true;
    }

    @Override
    public boolean hasRealtime() {
        return true;
    }

    /**
     * Returns null here, whereas NativeJourney and StationBoardEntry report NOINFO.
     */
    @Override
    public TalnolorDataTypes.ProblemState getProblemState() {
        return null;
    }

    @Override
    public StopPoint getPlatform() {
        return new PlaceInfo("");
    }

    @Override
    public Leg getResultParams() {
        return null;
    }

    @Override
    public Leg getFilterParams() {
        return null;
    }

    @Override
    public GeoPoint searchConnections(long time, int[] products, boolean addStopId) {
        return null;
    }

    @Override
    public void setTime(long time) {
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * getNote, getLongName and getFullName all return the same trimmed title.
     */
    @Override
    public String getNote() {
        return title;
    }

    
    public String getLongName() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    
    public String getFullName() {
        return title;
    }

    @Override
    public String getName3() {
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
    public String getDestinationName() {
        return null;
    }

    @Override
    public String getDestinationId() {
        return null;
    }

    @Override
    public int getTrackCount() {
        return 0;
    }
}
