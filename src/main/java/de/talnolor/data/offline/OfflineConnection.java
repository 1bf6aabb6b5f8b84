/*
 * Connection built from one native kernel connection for the offline plan. The constructor copies
 * id, endpoints, date, duration, change and ticket counts, then wraps every native section as a
 * NativeJourney or IvSection. Most Connection2 queries return fixed defaults because no prices,
 * reservations or route data are read here. Two values are computed lazily and cached on first
 * use: the count of important attributes behind isCancelled, and the two checksums, of which the
 * normal one also decides equality with other connections.
 */
package de.talnolor.data.offline;

import de.talnolor.app.MainConfig;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TalnolorDataTypes.Alternatives;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType;
import de.talnolor.data.TalnolorDataTypes.ConnectionErrorType;
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDataTypes.ReservationState;
import de.talnolor.data.TalnolorDataTypes.SubscriptionState;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteDataSource;
import de.talnolor.data.SotInfo;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.jni.HLibConSection;
import de.talnolor.jni.HLibConnection;
import de.talnolor.jni.HLibDate;

import java.util.ArrayList;
import java.util.List;
import de.talnolor.data.TalnolorDataTypes;

public class OfflineConnection implements Connection2 {

    private final int connectionId;
    private final NativeStop departure;
    private final NativeStop arrival;
    private final TalnolorDateTime date;
    private final int duration;
    private final int changeCount;
    private final int ticketCount;
    private final TimedEntity attributes;
    /**
     * Filled once by buildSections in the constructor; its size is the leg count and getSection
     * indexes it directly.
     */
    private List<BaseConnectionSection> connectionSections;

    /**
     * -1 marks that countImportantAttributes has not run yet; any value of 0 or more is the cached
     * result.
     */
    private int importantCount = -1;
    /**
     * Both checksums start null and are filled on first request; if ConnectionChecksums returns
     * null the value is recomputed on each call.
     */
    private String normalChecksum = null;
    private String anydayChecksum = null;

    protected OfflineConnection(HLibConnection con) {
        connectionId = con.getId();
        // Departure comes from the first section and arrival from the last, so the native
        // connection is expected to have at least one section.
        departure = new NativeStop(con.getSection(0).getDeparture());
        arrival = new NativeStop(con.getSection(con.getSectionCount() - 1).getArrival());
        HLibDate nativeDate = con.getDate();
        date = LibConverter.fromNativeDate(nativeDate);
        // Released right after conversion; only the converted value is kept.
        nativeDate.release();
        duration = LibConverter.timeToInt(con.getDuration());
        changeCount = (int) con.getChangeCount();
        ticketCount = con.getTicketCount();
        attributes = new NamedText(con.getAttributes(), null);
        buildSections(con);
    }

    private void buildSections(HLibConnection con) {
        connectionSections = new ArrayList<>();
        for (int i = 0; i < con.getSectionCount(); i++) {
            HLibConSection section = con.getSection(i);
            // Sections whose native type is 2 become NativeJourney, all others IvSection; each
            // native section is released once its wrapper has been built.
            BaseConnectionSection connectionSection = (section.getType() == 2)
                    ? new NativeJourney(section)
                    : new IvSection(section);

            connectionSections.add(connectionSection);

            section.release();
        }
    }


    @Override
    public Leg getDeparture() {
        return departure;
    }

    @Override
    public Leg getArrival() {
        return arrival;
    }

    @Override
    public TalnolorDateTime getStart() {
        return date;
    }

    @Override
    public int size2() {
        return 0;
    }

    @Override
    public Journey get2(int index) {
        return null;
    }

    @Override
    public int getTripDuration() {
        return duration;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getChangeCount() {
        return -1;
    }

    @Override
    public int getNumberOfChanges() {
        return changeCount;
    }

    @Override
    public int getLegCount() {
        return connectionSections.size();
    }

    @Override
    public double getPrice() {
        return -1;
    }

    @Override
    public String getRouteText() {
        return null;
    }

    @Override
    public int getOccupancy() {
        return -1;
    }

    @Override
    public JourneySection getSection(int index) {
        return connectionSections.get(index);
    }

    @Override
    public RouteDataSource getRouteData() {
        return null;
    }

    @Override
    public boolean isBookable() {
        return false;
    }

    @Override
    public boolean isReservable() {
        return false;
    }

    @Override
    public SotInfo getReservation() {
        return null;
    }

    @Override
    public TimedEntity getTimeKey() {
        return attributes;
    }

    @Override
    public String getTicketName() {
        // Built from the native id, for example id 42 gives "K42".
        return "K" + connectionId;
    }

    @Override
    public ConnectionGisType getGisType() {
        return ConnectionGisType.WITHWALK;
    }

    @Override
    public boolean isCancelled() {
        // The count runs only on the first call; later calls reuse importantCount, so entries
        // added to a section's stops afterwards are not counted.
        countImportantAttributes();
        return importantCount > 0;
    }

    private void countImportantAttributes() {
        if (importantCount >= 0) {
            return;
        }

        importantCount = 0;

        for (int i=0; i<connectionSections.size();i++) {
            ValueList<Labeled> stops = connectionSections.get(i).getStops();
            for (int j=0; j<stops.getCount();j++) {
                Labeled valueAt = stops.getValueAt(j).getValue();
                // An entry counts when its type is at or below IMPORTANT_ATTRIBUTE_THRESHOLD,
                // default 2; with the default, types 0, 1 and 2 count and 3 does not. The config
                // value is read again for every entry.
                if (valueAt.getType() <=
                        MainConfig.getInstance2().getInt("IMPORTANT_ATTRIBUTE_THRESHOLD", 2)) {
                    importantCount++;
                }
            }
        }
    }

    @Override
    public ProblemState getProblemState() {
        return ProblemState.NOINFO;
    }

    @Override
    public Alternatives getAlternatives() {
        return Alternatives.NO_ALTERNATIVE;
    }

    @Override
    public ChangeRating getChangeRating() {
        return ChangeRating.NO_INFO;
    }

    @Override
    public SubscriptionState getSubscriptionState() {
        return SubscriptionState.NO;
    }

    @Override
    public int getFareCount() {
        return ticketCount;
    }

    @Override
    public ReservationState getReservationState() {
        return ReservationState.UNKNOWN;
    }

    @Override
    public String getChecksum() {
        if (normalChecksum != null) {
            return normalChecksum;
        }

        // Cached so that repeated equals calls do not recompute the checksum.
        normalChecksum = ConnectionChecksums.checksum(this, ConnectionChecksumType.NORMAL);
        return normalChecksum;
    }

    @Override
    public String getRemarks() {
        if (anydayChecksum != null) {
            return anydayChecksum;
        }

        // Returns the ANYDAY checksum, computed once and cached the same way as the normal one.
        anydayChecksum = ConnectionChecksums.checksum(this, ConnectionChecksumType.ANYDAY);
        return anydayChecksum;
    }

    @Override
    public ConnectionErrorType getErrorType() {
        return ConnectionErrorType.OK;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Connection2)) return false;

        Connection2 that = (Connection2) o;

        // Two connections are equal when their NORMAL checksums match, so any Connection2 with the
        // same checksum compares equal; only when this connection has no checksum does it fall
        // back to identity via Object.equals.
        if (getChecksum() != null) {
            return getChecksum().equals(that.getChecksum());
        } else {
            return super.equals(o);
        }
    }
}
