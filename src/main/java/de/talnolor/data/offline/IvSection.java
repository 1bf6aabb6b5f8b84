/*
 * Wraps a native connection section of type 0 or 1 as a walk or transfer section. The constructor
 * copies the departure and arrival stops into NativeStop objects and turns the type-0 attributes
 * into annotated items. It releases each native handle right after copying it, so the getters read
 * only Java fields. Apart from the stops and GIS type, the getters return fixed values: -1 for
 * times and durations, false for flags, and null for routes, title and subtitle.
 */
package de.talnolor.data.offline;

import android.support.annotation.Nullable;

import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.Leg;
import de.talnolor.data.ProductGroup;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.impl.Annotated;
import de.talnolor.jni.HLibBasicStop;
import de.talnolor.jni.HLibConSection;
import de.talnolor.jni.HLibJourneyAttribute;

import java.util.Vector;
import de.talnolor.data.TalnolorDataTypes;

/**
 * Represents an offline IV section
 */
public class IvSection extends BaseConnectionSection implements GisElement {
    private NativeStop start, end;
    private TalnolorDataTypes.IVGisType type;

    /**
     * The superclass constructor and addAttributes run before the type check. So a section of any
     * type other than 0 or 1 has already been read when IllegalArgumentException is thrown.
     */
    IvSection(HLibConSection con) {
        super(con);
        addAttributes(con);
        if (con.getType() == 0) {
            type = TalnolorDataTypes.IVGisType.WALK;
        } else if (con.getType() == 1) {
            type = TalnolorDataTypes.IVGisType.TRANSFER;
        } else {
            throw new IllegalArgumentException("no IV section");
        }
        // NativeStop copies location, texts and times out of the native stop, which is why the
        // handle can be released straight after.
        HLibBasicStop depStop = con.getDepartureStop();
        start = new NativeStop(depStop);
        depStop.release();
        HLibBasicStop arrStop = con.getArrivalStop();
        end = new NativeStop(arrStop);
        arrStop.release();
    }

    /**
     * Reads only attribute category 0. Each attribute becomes an Annotated that pairs the
     * converted label with the range from the inherited getAttributeMessage, and is added to the
     * inherited items list. Every attribute is released once it is wrapped.
     */
    private void addAttributes(HLibConSection con) {
        for (int i = 0; i < con.getAttributeCount(0); i++) {
            HLibJourneyAttribute attr = con.getAttribute(0, i);
            items.addItem(new Annotated(toAttribute(attr), getAttributeMessage(attr)));
            attr.release();
        }
    }

    @Override
    public Leg getDeparture() {
        return start;
    }

    @Override
    public Leg getArrival() {
        return end;
    }

    /**
     * Routes are never stored: getRoutes returns null and hasRoutes false whatever is passed here.
     */
    @Override
    public void setRoutes(Vector<RouteInfo> routes) {
        //do nothing
    }

    @Override
    public TalnolorDataTypes.IVGisType getGisType() {
        return type;
    }

    /**
     * Delegates to getTitle, so this is null as well.
     */
    @Override
    public String getTitle2() {
        return getTitle();
    }

    @Override
    public Vector<RouteInfo> getRoutes() {
        return null;
    }

    @Override
    public boolean hasRoutes() {
        return false;
    }

    
    public boolean hasAlternatives() {
        return false;
    }

    @Override
    public int getChangeDuration() {
        return 0;
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public ProductGroup getStatus() {
        return null;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    @Nullable
    public String getTitle() {
        return null;
    }

    @Override
    public int getDepartureDelay() {
        // -1 means no delay or realtime data; all four delay, duration and realtime getters return
        // it.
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
    @Nullable
    public String getSubtitle() {
        return null;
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
}
