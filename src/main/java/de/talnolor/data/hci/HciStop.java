package de.talnolor.data.hci;

import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.data.ValueList;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIRemarkType;

import java.util.ArrayList;
import java.util.List;

/**
 * A stop of an HCI connection or journey (made by {@link StopFactory}). The first stop of a
 * section has only its departure side, the last only its arrival side, the stops between have
 * both; the values of a missing side are -1, null or false. The getters follow the Leg names as
 * {@link JourneyStopInfo} reads them.
 */
class HciStop implements Leg {
    private final HCICommon common;
    private final HCIJourneyStop stop;
    private final boolean approxDelay;
    private final boolean departure;
    private final boolean arrival;
    private final Location2 location;
    private final List<Journey> messages = new ArrayList<>();

    HciStop(HCICommon common, HCIJourneyStop stop, Boolean approxDelay, boolean departure, boolean arrival) {
        this.common = common;
        this.stop = stop;
        this.approxDelay = Boolean.TRUE.equals(approxDelay);
        this.departure = departure;
        this.arrival = arrival;
        HCILocation hciLocation = HciMessageConverter.getNonNull(common.getLocL(), stop.getLocX());
        this.location = new HciLocationConverter().convertLocation(hciLocation, common);
        HciMessageConverter.addMessages(messages, hciLocation.getMsgL(), common, false, location.getName());
        HciMessageConverter.addMessages(messages, stop.getMsgL(), common, false, location.getName());
    }

    private static boolean isTrue(Boolean b) {
        return Boolean.TRUE.equals(b);
    }

    private static int time(String hciTime) {
        return hciTime != null ? HciMessageConverter.parseTime(hciTime) : -1;
    }

    private static boolean changed(String realtime, String scheduled) {
        return realtime != null && scheduled != null && !realtime.equals(scheduled);
    }

    @Override
    public Location2 getLocation() {
        return location;
    }

    /** The departure platform, the realtime one if known. */
    @Override
    public String getDeparturePlatform() {
        if (!departure) {
            return null;
        }
        return stop.getDPlatfR() != null ? stop.getDPlatfR() : stop.getDPlatfS();
    }

    /** The arrival platform, the realtime one if known. */
    @Override
    public String getArrivalPlatform() {
        if (!arrival) {
            return null;
        }
        return stop.getAPlatfR() != null ? stop.getAPlatfR() : stop.getAPlatfS();
    }

    /** Whether the arrival platform changed. */
    @Override
    public boolean isArrivalPlatformChanged() {
        return arrival && changed(stop.getAPlatfR(), stop.getAPlatfS());
    }

    /** Whether the departure platform changed. */
    @Override
    public boolean isDeparturePlatformChanged() {
        return departure && changed(stop.getDPlatfR(), stop.getDPlatfS());
    }

    /** The scheduled arrival time. */
    @Override
    public int getArrivalTime() {
        return arrival ? time(stop.getATimeS()) : -1;
    }

    /** The scheduled departure time. */
    @Override
    public int getDepartureTime() {
        return departure ? time(stop.getDTimeS()) : -1;
    }

    /** The realtime arrival time. */
    @Override
    public int getRealtimeArrival() {
        return arrival ? time(stop.getATimeR()) : -1;
    }

    /** The realtime departure time. */
    @Override
    public int getRealtimeDeparture() {
        return departure ? time(stop.getDTimeR()) : -1;
    }

    @Override
    public boolean isReachable() {
        return arrival && approxDelay;
    }

    @Override
    public boolean isRequested() {
        return departure && approxDelay;
    }

    /** The remarks of type A of the stop's location. */
    @Override
    public ValueList<Labeled> getStops() {
        AnnotatedList<Labeled> list = new AnnotatedList<>();
        HCILocation hciLocation = HciMessageConverter.getNonNull(common.getLocL(), stop.getLocX());
        if (hciLocation.getRRefL() != null) {
            for (Integer xRemNo : hciLocation.getRRefL()) {
                HCIRemark remark = common.getRemL().get(xRemNo);
                if (remark.getType() == HCIRemarkType.A) {
                    list.addValue(new ProductDescriptor(remark.getCode(), remark.getTxtN(),
                            remark.getPrio() != null ? remark.getPrio().intValue() : 0));
                }
            }
        }
        return list;
    }

    /** Whether the departure is cancelled. */
    @Override
    public boolean isRealtime() {
        return departure && isTrue(stop.getDCncl());
    }

    /** Whether the arrival is cancelled. */
    @Override
    public boolean hasWarning() {
        return arrival && isTrue(stop.getACncl());
    }

    /** Whether the stop is an additional one. */
    @Override
    public boolean isAdditionalStop() {
        return isTrue(stop.getIsAdd());
    }

    /** The time zone offset of the departure. */
    @Override
    public int getDepartureTimezoneOffset() {
        return departure && stop.getDTZOffset() != null ? stop.getDTZOffset() : 0;
    }

    /** The time zone offset of the arrival. */
    @Override
    public int getArrivalTimezoneOffset() {
        return arrival && stop.getATZOffset() != null ? stop.getATZOffset() : 0;
    }

    /** The colour of the realtime arrival icon. */
    @Override
    public int getArrivalTimeColor() {
        return arrival ? HciMessageConverter.getIconColor(common, stop.getAIconRX()) : 0;
    }

    /** The colour of the realtime departure icon. */
    @Override
    public int getDepartureTimeColor() {
        return departure ? HciMessageConverter.getIconColor(common, stop.getDIconRX()) : 0;
    }

    @Override
    public int size2() {
        return messages.size();
    }

    @Override
    public Journey get2(int index) {
        return messages.get(index);
    }
}
