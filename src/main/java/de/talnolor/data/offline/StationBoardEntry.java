/*
 * One row of a station board, read from the native result at index i. It copies the train name, a
 * platform text, the duration, the location, one time, one stop text and a train id string. The
 * board's isComplete flag decides whether the single time and stop text are stored on the
 * NativeStop as arrival and platform or as departure and name, and getTime, getDirection and
 * getStopIndex read the same side. The full train loads lazily through getJourney, which
 * getDirection, getStopIndex, getStartName and getEndName call first.
 */
package de.talnolor.data.offline;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.Product;
import de.talnolor.data.StopPoint;
import de.talnolor.data.Journey2;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.LocationRef;
import de.talnolor.data.impl.PlaceInfo;
import de.talnolor.jni.HLibStationBoardResult;
import de.talnolor.jni.HLibTime;
import de.talnolor.jni.HLibTrainHandle;
import de.talnolor.net.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.List;
import de.talnolor.data.TalnolorDataTypes;

public class StationBoardEntry implements ConnectionListEntry {

    private String trainName;
    private String platform;
    private NativeStop stop;
    private StationBoard board;
    private NativeTrain train = null;
    private Product route = null;
    private int duration;

    protected StationBoardEntry(StationBoard board, HLibStationBoardResult back, int i) {
        this.board = board;
        this.trainName = LibConverter.readNativeString(back.getText(i, 0));
        this.platform = LibConverter.readNativeString(back.getText(i, 6));
        this.duration = back.getDuration(i);
        // The stop starts from the bare location with empty texts and no times; the next lines
        // fill in one side.
        stop = new NativeStop(back.getLocation(i));
        HLibTime hln = back.getTime(i);
        int time = LibConverter.timeToInt(hln);
        hln.release();
        // For a complete board the time is stored as arrival, otherwise as departure. Example:
        // native 0 days, 8:15 stores 815 on that side and leaves the other side at -1.
        stop.setTime(time, board.isComplete());
        stop.setName(LibConverter.readNativeString(back.getStopText(i)), board.isComplete());
        HLibTrainHandle trainHandle = back.getTrainHandle(i);
        // Must run after the stop is set up, because getTime reads the stop's time.
        route = new LocationRef(LibConverter.readNativeString(trainHandle.getIdString()), getSection(), getTime());
        trainHandle.release();
    }

    @Override
    public TalnolorDateTime getTime() {
        // falls back to a new TalnolorDateTime if the request has no time
        TalnolorDateTime date = board.getRequest().getDate();
        if (date == null) {
            date = new TalnolorDateTime();
        }
        // The day comes from the request date and the minutes from the side chosen by isComplete.
        // An invalid native time reaches here as -1.
        int day = date.getDaysSince1980();
        int min = board.isComplete() ? stop.getArrivalTime() : stop.getDepartureTime();
        return new TalnolorDateTime(day, min);
    }

    @Override
    public Leg getSection() {
        return stop;
    }

    @Override
    public ValueList<Labeled> getStops() {
        return new AnnotatedList<>();
    }

    @Override
    public ConnectionGroup getGroup() {
        return null;
    }

    // loads the native train on first use
    @Override
    public Journey2 getJourney() {
        // Built once from the route's id string and reused; the temporary handle is released after
        // NativeTrain is constructed.
        if (train == null) {
            HLibTrainHandle handle = new HLibTrainHandle(LibConverter.toNativeString(route.getName()));
            train = new NativeTrain(handle);
            handle.release();
        }
        return train;
    }

    @Override
    public StopPoint getPlatform() {
        return new PlaceInfo("");
    }

    @Override
    public Journey get2(int i) {
        return null;
    }

    @Override
    public List<String> getNames() {
        return new ArrayList<>();
    }

    @Override
    public String getTitle() {
        return trainName;
    }

    @Override
    public String getNote() {
        return getTitle();
    }

    
    public String getLongName() {
        return getTitle();
    }

    
    public String getFullName() {
        return getLongName();
    }

    
    /**
     * Loads the train first, then asks it for the direction relative to this stop, using the same
     * arrival-or-departure flag as the board.
     */
    public String getDirection() {
        getJourney();
        return train.getDirection(getSection(), board.isComplete());
    }

    @Override
    public String getViaId() {
        return null;
    }

    @Override
    public String getViaName() {
        return null;
    }

    
    public int getStopIndex() {
        getJourney();
        return train.findStop(getSection(), board.isComplete());
    }

    @Override
    public int size2() {
        return 0;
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
    public void load2(AsyncTaskFactory factory, ChangeCallback callback) {
    }

    @Override
    public String getName3() {
        return getViaName();
    }

    /** The platform the train stops at. */
    public String getPlatformName() {
        // This is text 6 of the native row, kept separately from the stop's own platform field.
        return platform;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    /**
     * Returns false regardless of the board's own isComplete value.
     */
    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public TalnolorDataTypes.ProblemState getProblemState() {
        return TalnolorDataTypes.ProblemState.NOINFO;
    }

    @Override
    public boolean hasDetails() {
        return true;
    }

    @Override
    public boolean hasRealtime() {
        return true;
    }

    @Override
    public String getStartName() {
        getJourney();
        return train.getLeg(0).getLocation().getName();
    }

    @Override
    public String getEndName() {
        getJourney();
        return train.getLeg(train.getLegCount() - 1).getLocation().getName();
    }

    @Override
    public Product getProduct() {
        return route;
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
