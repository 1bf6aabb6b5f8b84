/*
 * Builds a transit journey from a native connection section of type 2. The constructor eagerly
 * copies the date, the stops, the attributes and a train id string, and releases each native
 * handle after use. Attributes are sorted by category: category 0 become items, or remarks on
 * single stops; category 2 gives the direction, 1 the lines, 3 the operators and 9 the notices.
 * The full train is loaded lazily through getJourney from the stored route name, and getStopIndex,
 * getStartName and getEndName trigger that load. Many other getters return fixed values.
 */
package de.talnolor.data.offline;

import android.support.annotation.Nullable;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.NamedItem;
import de.talnolor.data.Product;
import de.talnolor.data.Journey2;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.TimedRange;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.Annotated;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.LocationRef;
import de.talnolor.data.impl.ValiditySlot;
import de.talnolor.jni.HLibBasicStop;
import de.talnolor.jni.HLibConSection;
import de.talnolor.jni.HLibDate;
import de.talnolor.jni.HLibJourneyAttribute;
import de.talnolor.jni.HLibTrainHandle;
import de.talnolor.net.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.List;
import de.talnolor.data.TalnolorDataTypes;

public class NativeJourney extends BaseConnectionSection implements ConnectionSet {
    private TalnolorDateTime date;
    private ArrayList<NativeStop> stops = new ArrayList<>();
    private String direction = null;
    private Product route = null;
    private NativeTrain train = null;
    private AnnotatedList<String> lines = new AnnotatedList<>();
    private AnnotatedList<String> operators = new AnnotatedList<>();
    private AnnotatedList<String> notices = new AnnotatedList<>();
    private NamedItem info;

    /**
     * Steps run in a set order. Stops must be added before any attributes, because the range
     * checks compare against the stop count and station messages index into stops. The route comes
     * last because it reads getDeparture (the first stop) and getStart (the date).
     */
    protected NativeJourney(HLibConSection con) {
        super(con);
        if (con.getType() != 2) {
            throw new IllegalArgumentException("section is no journey");
        }
        HLibDate departure = con.getDate();
        // The date is null if the native date is invalid.
        date = LibConverter.fromNativeDate(departure);
        departure.release();

        addStops(con);
        addJourneyAttributes(con);
        addAttributeSets(con);

        HLibTrainHandle trainHandle = con.getTrainHandle();
        // The route's name is the train id string, which getJourney later turns back into a native
        // train handle.
        route = new LocationRef(LibConverter.readNativeString(trainHandle.getIdString()), getDeparture(), getStart());
        trainHandle.release();
    }

    /**
     * Category-0 attributes whose range covers exactly one stop become a remark on that stop. All
     * other category-0 attributes, including those with no valid range, become journey items.
     */
    private void addJourneyAttributes(HLibConSection con) {
        for (int i = 0; i < con.getAttributeCount(0); i++) {
            HLibJourneyAttribute attr = con.getAttribute(0, i);
            Labeled label = toAttribute(attr);

            // special case: add stop messages if range is exactly one stop
            TimedRange note = getAttributeMessage(attr);
            if (LibConverter.hasStationMessage(note)) {
                LibConverter.addStationMessage(stops, label, note);
            } else {
                items.addItem(new Annotated(label, note));
            }
            attr.release();
        }
    }

    @Override
    protected TimedRange getAttributeMessage(HLibJourneyAttribute attr) {
        short start = attr.getStartIndex();
        short end = attr.getEndIndex();
        TimedRange note = null;
        if (start >= 0 && end >= start && end < getLegCount()) {
            note = new ValiditySlot(start, end, null);
        }
        return note;
    }

    /**
     * Direction attributes are collected in a throwaway list and only its title is kept. With
     * none, direction stays null.
     */
    private void addAttributeSets(HLibConSection con) {
        AnnotatedList<String> dir = new AnnotatedList<>();
        addAttributeSet(con, 2, dir);
        if (dir.getCount() > 0) {
            direction = dir.getTitle();
        }
        addAttributeSet(con, 1, lines);
        addAttributeSet(con, 3, operators);
        addAttributeSet(con, 9, notices);
    }

    /**
     * Every attribute of the category is added. One with an out-of-range start or end is still
     * kept, but with a null note, using the same bounds test as getAttributeMessage.
     */
    private void addAttributeSet(HLibConSection con, int msgType, AnnotatedList<String> list) {
        for (int k = 0; k < con.getAttributeCount(msgType); k++) {
            HLibJourneyAttribute attr = con.getAttribute(msgType, k);
            short start = attr.getStartIndex();
            short end = attr.getEndIndex();
            String text = LibConverter.readNativeString(attr.getValue().getText());
            ValiditySlot note = null;
            if (start >= 0 && end >= start && end < stops.size()) {
                note = new ValiditySlot(start, end, null);
            }
            list.addItem(new Annotated<String>(text, note));
            attr.release();
        }
    }

    private void addStops(HLibConSection con) {
        for (int i = 0; i < con.getStopCount(); i++) {
            HLibBasicStop stop = con.getStop(i);
            stops.add(new NativeStop(stop));
            stop.release();
        }
    }

    @Nullable
    @Override
    public String getTitle() {
        return operators.getTitle();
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
        return direction;
    }

    
    /**
     * Loads the train first, since train is null until getJourney has run.
     */
    public int getStopIndex() {
        getJourney();
        return train.findStop(getDeparture(), true);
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
    public TalnolorDateTime getStart() {
        return date;
    }

    
    public ValueList<String> getOperatorList() {
        return operators;
    }

    @Override
    public void load2(AsyncTaskFactory factory, ChangeCallback callback) {
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getNote() {
        return getTitle();
    }

    
    /**
     * Like getNote and getFullName, this ends at getTitle, the operators' title.
     */
    public String getLongName() {
        return getTitle();
    }

    
    public String getFullName() {
        return getLongName();
    }

    @Override
    public Connection getConnection(int index) {
        return null;
    }

    @Override
    public NamedItem getOptions() {
        return info;
    }

    
    public int getFirstStopIndex() {
        return -1;
    }

    
    public int getLastStopIndex() {
        return -1;
    }

    // loads the native train on first use
    @Override
    public Journey2 getJourney() {
        if (train == null) {
            HLibTrainHandle handle = new HLibTrainHandle(LibConverter.toNativeString(route.getName()));
            train = new NativeTrain(handle);
            handle.release();
        }
        return train;
    }

    @Override
    public ValueList<String> getRemarks() {
        return lines;
    }

    /** The notices of the journey, as one text. */
    public String getPlatformName() {
        return notices.getTitle();
    }

    
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getName3() {
        return getViaName();
    }

    
    public boolean hasAlternatives() {
        return false;
    }

    @Override
    public int getChangeDuration() {
        return 0;
    }

    @Override
    public String getStartName() {
        getJourney();
        return train.getLeg(0).getLocation().getName();
    }

    @Override
    public ConnectionGroup getGroup() {
        return null;
    }

    @Override
    public int getDepartureDelay() {
        return -1;
    }

    @Override
    public int getSectionDuration() {
        return -1;
    }

    
    public int getDepartureRealtime() {
        return -1;
    }

    
    public int getArrivalRealtime() {
        return -1;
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
    public TalnolorDataTypes.ProblemState getProblemState() {
        return TalnolorDataTypes.ProblemState.NOINFO;
    }

    /**
     * Prefers the lines' title. If there are no lines or the title is null or empty, it loads the
     * train and uses the name of its last leg's location. getRemarks returns the same lines list.
     */
    @Override
    public String getEndName() {
        String endName = null;
        if (lines.getCount() > 0) {
            endName = lines.getTitle();
        }
        if (endName == null || endName.length() == 0) {
            getJourney();
            endName = train.getLeg(train.getLegCount() - 1).getLocation().getName();
        }
        return endName;
    }

    @Override
    public Product getProduct() {
        return route;
    }

    /**
     * Returns a new empty list on each call, as getAlerts does.
     */
    @Override
    public ValueList<TimedEntity> getWarnings() {
        return new AnnotatedList<>();
    }

    @Override
    public ValueList<String> getNotes() {
        return notices;
    }

    @Override
    public Leg getLeg(int i) {
        return getStop(i);
    }

    @Override
    public int getLegCount() {
        return stops.size();
    }

    /**
     * Throws if there are no stops, as getArrival does.
     */
    @Override
    public Leg getDeparture() {
        return stops.get(0);
    }

    @Override
    public Leg getArrival() {
        return stops.get(stops.size() - 1);
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    public NativeStop getStop(int i) {
        return stops.get(i);
    }

    @Override
    public void setOptions(NamedItem options) {
        info = options;
    }

    @Override
    public List<String> getNames() {
        return new ArrayList<>();
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isReachable() {
        return false;
    }

    @Override
    public int getDuration2() {
        return -1;
    }

    @Override
    public int getChangeTime() {
        return -1;
    }

    @Override
    public int getMinChangeTime() {
        return -1;
    }

    @Override
    public int getWalkTime() {
        return -1;
    }

    @Override
    public boolean isModified() {
        return false;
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

    @Override
    public ValueList<String> getAlerts() {
        return new AnnotatedList<>();
    }

    @Override
    public int getChangeCount() {
        return 0;
    }

    @Override
    public boolean isRound() {
        return false;
    }

    /**
     * Fewer than two stops gives -1. Otherwise this is the time from the first stop's departure to
     * the last stop's arrival, and it is -1 if either is missing. Example: 830 to 1015 gives 615 -
     * 510 = 105 minutes.
     */
    @Override
    public int getDuration() {
        return stops.size() < 2 ? -1 : LibConverter.minutesBetween(stops.get(0).getDepartureTime(), stops.get(stops.size() - 1).getArrivalTime());
    }
}
