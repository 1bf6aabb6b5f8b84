/*
 * Wraps one journey as a ConnectionResult that can report a moving position along its path
 * polyline. The constructor builds polylines from the journey's path data and converts its service
 * days. searchConnections interpolates a position from each path point's millisecond offset plus
 * the base time from setTime, so setTime must come first or offsets count from 0. The last
 * position and direction are cached in volatile fields and used as fallbacks. Stops come from the
 * journey's stop list: the first and last need at least two stops, the second and third exactly
 * four.
 */
package de.talnolor.data.hci;

import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteSet;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.hci.converter.GisRouteParser;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyHimMsg;
import de.talnolor.hci.model.HCIJourneyPath;

import java.util.List;

/**
 * Journey adapter that supports positioning on path polylines
 */
public class PathJourney extends Journey implements ConnectionResult {
    private RouteSet geo;
    private AnnotatedList<TimedEntity> serviceDays;
    private ValueList<Labeled> remarks;
    /**
     * Added to every path offset in searchConnections; 0 until setTime is called.
     */
    private long baseTime;
    /**
     * Last determined position, in case of null results
     */
    private volatile GeoPoint lastPosition;
    /**
     * Direction last written to indexRef[0]; reused whenever no new direction is found.
     */
    private volatile Integer lastDirection;

    public PathJourney(HCIJourney journey, HCICommon common, String firstDate, String lastDate,
            ValueList<Labeled> remarks) {
        super(journey, common);
        this.remarks = remarks;

        // Add polylines
        if (journey.getAni() != null) {
            // geo stays null without path data, and searchConnections then relies on its
            // fallbacks.
            geo = new GisRouteParser().getPathPolylines(common, journey.getAni());
        }

       // Add valid days
        serviceDays = new AnnotatedList<TimedEntity>();
        // Converted with the firstDate and lastDate strings given to the constructor; an empty
        // list leaves serviceDays empty.
        if (journey.getSDaysL().size() > 0) {
            for (int i = 0; i < journey.getSDaysL().size(); i++) {
                serviceDays.addValue(HciMessageConverter.convertServiceDays(journey.getSDaysL().get(i),
                        firstDate, lastDate));
            }
        }
    }

    @Override
    public String getStartName() {
        // Falls back to the first stop's location name when the superclass gives none.
        String name = super.getStartName();
        if (name == null) {
            Leg leg = getFirstStop();
            if (leg != null) {
                name = leg.getLocation().getName();
            }
        }
        return name;
    }

    @Override
    public String getEndName() {
        String name = super.getEndName();
        if (name == null) {
            Leg leg = getSearchParams();
            if (leg != null) {
                name = leg.getLocation().getName();
            }
        }
        return name;
    }

    /**
     * Needs at least two stops and a location index on the first one. The journey's approximate
     * delay is passed along.
     */
    public Leg getFirstStop() {
        if (journeyData.getStopL() != null && journeyData.getStopL().size() >= 2 &&
                journeyData.getStopL().get(0).getLocX() != null) {
            return StopFactory.departureStop(common, journeyData.getStopL().get(0), journeyData.getApproxDelay());
        }
        return null;
    }

    @Override
    public Leg getSearchParams() {
        // Same rule as getFirstStop, applied to the last stop.
        if (journeyData.getStopL() != null && journeyData.getStopL().size() >= 2 &&
                journeyData.getStopL().get(journeyData.getStopL().size() - 1).getLocX() != null) {
            return StopFactory.arrivalStop(common, journeyData.getStopL().get(journeyData.getStopL().size() - 1), journeyData.getApproxDelay());
        }
        return null;    }

    @Override
    public Leg getResultParams() {
        return getStopAtIndex(1);
    }

    @Override
    public Leg getFilterParams() {
        return getStopAtIndex(2);
    }

    @Nullable
    private Leg getStopAtIndex(int i) {
        // Only exactly four stops qualify. Example: 4 stops give the second and third stops for
        // positions 1 and 2, while 3 or 5 stops give null.
        if (journeyData.getStopL() != null && journeyData.getStopL().size() == 4 &&
                journeyData.getStopL().get(i).getLocX() != null) {
            return StopFactory.intermediateStop(common, journeyData.getStopL().get(i), journeyData.getApproxDelay());
        }
        return null;
    }

    @Override
    public int getJourneyCount() {
        return journeyData.getDist();
    }

    @Override
    public GeoPoint searchConnections(long time, int[] indexRef, boolean update) {
        GeoPoint pos = null;
        if (update) {
            // interpolate the position along the path polyline
            boolean found = false;

            long lastStart = 0;
            HCIJourneyPath pathDetails = journeyData.getAni();
            if (pathDetails != null) {
                List<Integer> unixTimes = pathDetails.getMSec();

                // Point i ends at baseTime plus its offset, and segment i runs from the previous
                // point's end to this one. The i > 0 check skips point 0, which only sets
                // lastStart.
                for (int i = 0; i < unixTimes.size(); i++) {
                    long end = baseTime + unixTimes.get(i);
                    if (i > 0 && time >= lastStart && time <= end) {
                        if (geo != null && i < geo.getAllPoints().size()) {
                            GeoPoint previous = geo.getAllPoints().get(i - 1);
                            GeoPoint current = geo.getAllPoints().get(i);

                            // span is at least 1 ms so equal offsets cannot divide by zero.
                            // Example: lastStart 1000, end 3000, time 1500, latitudes 50000000 and
                            // 50010000 give 50000000 + 500 * 10000 / 2000 = 50002500.
                            // Multiplication comes before the truncating long division.
                            long span = Math.max(end - lastStart, 1);
                            long lat = previous.getLatitudeE6() + (time - lastStart) *
                                    (current.getLatitudeE6() - previous.getLatitudeE6()) / span;
                            long lon = previous.getLongitudeE6() + (time - lastStart) *
                                    (current.getLongitudeE6() - previous.getLongitudeE6()) / span;
                            pos = new GeoPoint((int) lat, (int) lon);

                            // direction at this path point; negative values fall back to the journey's direction
                            if (indexRef != null && indexRef.length > 0 &&
                                    pathDetails.getDirGeo() != null && i < pathDetails.getDirGeo().size()) {
                                // found is set only when a direction is written. A position found
                                // without one still falls back to lastDirection further down.
                                indexRef[0] = pathDetails.getDirGeo().get(i);
                                if (indexRef[0] < 0)
                                    indexRef[0] = getTotalCount();
                                lastDirection = indexRef[0];
                                found = true;
                            }
                            break;
                        }
                    }
                    lastStart = end;
                }
            }

            if (pos == null) {
                // fallbacks
                if (getPosition() != null) {
                    // Fallback order: the journey's own position, the cached position, then the
                    // second stop's location, which exists only with exactly four stops.
                    pos = getPosition();
                } else if (lastPosition != null) {
                    pos = lastPosition;
                } else if (getResultParams() != null && getResultParams().getLocation() != null) {
                    pos = getResultParams().getLocation().toCoordinates();
                }
            }
            if (pos != null) {
                // Any non-null result, including a fallback, becomes the cached position.
                lastPosition = pos;
            }
            if (!found && lastDirection != null && indexRef != null && indexRef.length > 0) {
                indexRef[0] = lastDirection;
            }
        } else {
            // do not update with exact position, but when we have a valid last value, we can
            // apply it
            if (lastDirection != null && indexRef != null && indexRef.length > 0) {
                // Without update nothing is computed; the cached position, possibly null, is
                // returned.
                indexRef[0] = lastDirection;
            }
            pos = lastPosition;
        }
        return pos;
    }

    @Override
    public int getTotalCount() {
        // The journey's dirGeo; also used in searchConnections when a path direction is negative.
        return journeyData.getDirGeo();
    }

    @Override
    public void setTime(long time) {
        this.baseTime = time;
    }

    @Override
    public ValueList<TimedEntity> getHints() {
        return serviceDays;
    }

    @Override
    public TalnolorDateTime getTime() {
        return HciMessageConverter.parseDate(journeyData.getDate());
    }

    @Override
    public ValueList<Labeled> getMessages() {
        return remarks;
    }

    @Override
    public boolean isComplete2() {
        // A null isBase counts as false.
        return journeyData.getIsBase() != null && journeyData.getIsBase();
    }

    @Override
    public GeoPoint getPosition() {
        if (journeyData.getPos() == null)
            return null;

        return new GeoPoint(journeyData.getPos().getY(), journeyData.getPos().getX());
    }

    @Override
    public int size2() {
        List<HCIJourneyHimMsg> himMsgL = journeyData.getHimL();
        // Counts HIM references, or 0 when the list is null; get2 returns null for every index.
        return himMsgL != null ? himMsgL.size() : 0;
    }

    @Override
    public de.talnolor.data.Journey get2(int i) {
        return null;
    }
}
