/*
 * A stop that holds a location, a name, a platform, planned departure and arrival times and a list
 * of attached messages. Times use the LibConverter.timeToInt encoding, with -1 meaning absent. One
 * constructor copies everything from a native basic stop. The other starts from a bare location
 * and relies on setTime and setName to fill in the rest, as StationBoardEntry does. Realtime,
 * state, flag, timezone and color getters return fixed values.
 */
package de.talnolor.data.offline;

import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.data.ValueList;
import de.talnolor.jni.HLibBasicStop;
import de.talnolor.jni.HLibLocation;
import de.talnolor.jni.HLibTime;

import java.util.ArrayList;
import java.util.List;

public class NativeStop implements Leg {
    /**
     * The caller keeps ownership of loc; it is not released here.
     */
    protected NativeStop(HLibLocation loc) {
        location = LibConverter.fromNativeLocation(loc);
        name = "";
        platform = "";
        departure = -1;
        arrival = -1;
    }

    /**
     * The field initializers below run before this body, so a time the native stop lacks stays at
     * -1. Text 0 becomes the name and text 1 the platform, and both native strings are released by
     * readNativeString.
     */
    public NativeStop(HLibBasicStop stop) {
        HLibLocation loc = stop.getLocation();
        location = LibConverter.fromNativeLocation(loc);
        loc.release();

        name = LibConverter.readNativeString(stop.getText(0));
        platform = LibConverter.readNativeString(stop.getText(1));
        if (stop.hasTime(0)) {
            HLibTime time = stop.getTime(0);
            departure = LibConverter.timeToInt(time);
            time.release();
        }
        if (stop.hasTime(1)) {
            HLibTime time = stop.getTime(1);
            arrival = LibConverter.timeToInt(time);
            time.release();
        }
    }

    /**
     * With arr true this sets the arrival, otherwise the departure.
     */
    protected void setTime(int t, boolean arr) {
        if (arr) {
            arrival = t;
        } else {
            departure = t;
        }
    }

    /**
     * With plat true this sets the platform, otherwise the name.
     */
    protected void setName(String s, boolean plat) {
        if (plat) {
            platform = s;
        } else {
            name = s;
        }
    }

    /**
     * Called by LibConverter.addStationMessage; the same message instance can sit on several
     * stops.
     */
    void addRemark(Journey remark) {
        remarks.add(remark);
    }

    private int departure = -1;
    private int arrival = -1;
    private Location2 location;
    private String name = "";
    private String platform = "";
    private List<Journey> remarks = new ArrayList<>();

    @Override
    public boolean isRealtime() {
        return false;
    }

    @Override
    public boolean hasWarning() {
        return false;
    }

    @Override
    public int getDepartureTime() {
        return departure;
    }

    @Override
    public int getArrivalTime() {
        return arrival;
    }

    @Override
    public int getRealtimeDeparture() {
        return -1;
    }

    @Override
    public int getRealtimeArrival() {
        return -1;
    }

    /**
     * Along with get2, exposes the attached messages by index.
     */
    @Override
    public int size2() {
        return remarks.size();
    }

    @Override
    public Journey get2(int i) {
        return remarks.get(i);
    }

    @Override
    public boolean isDeparturePlatformChanged() {
        return false;
    }

    @Override
    public boolean isArrivalPlatformChanged() {
        return false;
    }

    @Override
    public Location2 getLocation() {
        return location;
    }

    @Override
    public String getDeparturePlatform() {
        return platform;
    }

    
    public String getName() {
        return name;
    }

    @Override
    public ValueList<Labeled> getStops() {
        return null;
    }

    @Override
    public boolean isAdditionalStop() {
        return false;
    }

    
    public boolean isSkipped() {
        return false;
    }

    
    public boolean isHidden() {
        return false;
    }

    
    public int getDepartureState() {
        return 0;
    }

    
    public int getArrivalState() {
        return 0;
    }

    
    public int getDepartureFlags() {
        return 0;
    }

    
    public int getArrivalFlags() {
        return 0;
    }

    /**
     * Returns the same single platform value as getDeparturePlatform.
     */
    @Override
    public String getArrivalPlatform() {
        return platform;
    }

    @Override
    public boolean isReachable() {
        return false;
    }

    @Override
    public boolean isRequested() {
        return false;
    }

    @Override
    public int getDepartureTimezoneOffset() {
        return 0;
    }

    @Override
    public int getArrivalTimezoneOffset() {
        return 0;
    }

    @Override
    public int getArrivalTimeColor() {
        return 0;
    }

    @Override
    public int getDepartureTimeColor() {
        return 0;
    }
}
