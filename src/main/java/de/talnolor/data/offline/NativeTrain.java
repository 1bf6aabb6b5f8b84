package de.talnolor.data.offline;

import de.talnolor.data.Journey;
import de.talnolor.data.Journey2;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteSet;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.jni.HLibBasicStop;
import de.talnolor.jni.HLibDate;
import de.talnolor.jni.HLibTrainHandle;
import de.talnolor.net.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The stops of one train run, read from the offline kernel. All data is copied when the train is
 * built, so the handle may be released afterwards.
 */
public class NativeTrain implements Journey2 {

    private final TalnolorDateTime date;
    private final List<NativeStop> stops = new ArrayList<>();
    private RouteSet routeSet;

    public NativeTrain(HLibTrainHandle handle) {
        HLibDate nativeDate = handle.getDate();
        date = LibConverter.fromNativeDate(nativeDate);
        if (nativeDate != null) {
            nativeDate.release();
        }
        for (int i = 0; i < handle.getStopCount(); i++) {
            HLibBasicStop stop = handle.getStop(i);
            stops.add(new NativeStop(stop));
            stop.release();
        }
    }

    /** The day the train runs on; null if the kernel gives no valid date. */
    public TalnolorDateTime getDate() {
        return date;
    }

    /**
     * The index of the given stop in this train: the first stop at the same place whose arrival
     * (or, if arrival is false, departure) time matches. -1 if there is none.
     */
    public int findStop(Leg stop, boolean arrival) {
        if (stop == null || stop.getLocation() == null) {
            return -1;
        }
        for (int i = 0; i < stops.size(); i++) {
            NativeStop candidate = stops.get(i);
            if (candidate.getLocation() == null || !candidate.getLocation().equals(stop.getLocation())) {
                continue;
            }
            int time = arrival ? stop.getArrivalTime() : stop.getDepartureTime();
            int candidateTime = arrival ? candidate.getArrivalTime() : candidate.getDepartureTime();
            if (time == candidateTime) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The direction of the train seen from the given stop: for a departure the name of the last
     * stop, for an arrival the name of the first stop. Null for a train without stops.
     */
    public String getDirection(Leg stop, boolean arrival) {
        if (stops.isEmpty()) {
            return null;
        }
        NativeStop end = arrival ? stops.get(0) : stops.get(stops.size() - 1);
        return end.getLocation() != null ? end.getLocation().getName() : null;
    }

    @Override
    public TalnolorDateTime getStart() {
        return date;
    }

    @Override
    public int getLegCount() {
        return stops.size();
    }

    @Override
    public Leg getLeg(int index) {
        return stops.get(index);
    }

    @Override
    public ValueList<TimedEntity> getWarnings() {
        return new AnnotatedList<>();
    }

    @Override
    public ValueList<String> getRemarks() {
        return new AnnotatedList<>();
    }

    @Override
    public ValueList<String> getNotes() {
        return new AnnotatedList<>();
    }

    @Override
    public ValueList<String> getAlerts() {
        return new AnnotatedList<>();
    }

    /** Minutes from the departure at the first stop to the arrival at the last; -1 if unknown. */
    @Override
    public int getDuration() {
        if (stops.size() < 2) {
            return -1;
        }
        return LibConverter.minutesBetween(stops.get(0).getDepartureTime(),
                stops.get(stops.size() - 1).getArrivalTime());
    }

    @Override
    public int getChangeCount() {
        return 0;
    }

    @Override
    public boolean isRound() {
        return false;
    }

    @Override
    public ValueList<Labeled> getStops() {
        return new AnnotatedList<>();
    }

    /** All data is read when the train is built, so there is nothing more to load. */
    @Override
    public void load(AsyncTaskFactory tf, ChangeCallback onChange) {
        if (onChange != null) {
            onChange.onSuccess();
        }
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public RouteSet getRouteSet() {
        return routeSet;
    }

    @Override
    public void setRouteSet(RouteSet routeSet) {
        this.routeSet = routeSet;
    }

    @Override
    public int size2() {
        return 0;
    }

    @Override
    public Journey get2(int index) {
        return null;
    }
}
