/*
 * Wraps one HCIConnection from a trip-search or reconstruction result as a Connection2 and
 * SectionList. The private constructor does its work up front: it merges global and connection
 * messages into one list served by size2 and get2, builds one section object per entry of the
 * connection's section list, gathers those sections plus departure and arrival into parts, and
 * wraps tariff data when present. Other getters read the HCIConnection on demand and map its codes
 * onto Talnolor enums. equals and hashCode both go through getChecksum, which prefers the checksum
 * delivered with the connection.
 */
package de.talnolor.data.hci;

import de.talnolor.data.TalnolorDataTypes.Alternatives;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType;
import de.talnolor.data.TalnolorDataTypes.ConnectionErrorType;
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType;
import de.talnolor.data.TalnolorDataTypes.IVGisType;
import de.talnolor.data.TalnolorDataTypes.MessageGroup;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDataTypes.ReservationState;
import de.talnolor.data.TalnolorDataTypes.SubscriptionState;
import de.talnolor.data.GisElement;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.JourneySection;
import de.talnolor.data.SectionList;
import de.talnolor.data.SotInfo;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteDataSource;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIConSection;
import de.talnolor.hci.model.HCIConSectionType;
import de.talnolor.hci.model.HCIConnection;
import de.talnolor.hci.model.HCIMessage;
import de.talnolor.hci.model.HCISOTContext;
import de.talnolor.hci.model.HCIServiceResult_GenericTripSearch;
import de.talnolor.hci.model.HCIServiceResult_Reconstruction;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import de.talnolor.data.TalnolorDataTypes;

public class TalnolorConnection implements SectionList, Connection2 {

    /**
     * Cache for the ANYDAY checksum filled by getRemarks on first call.
     */
    private String anydayChecksum = null;
    /**
     * Stays null when the connection carries no tariff result, and getRouteData then returns null.
     */
    private TariffFareSource tariffResult = null;
    private String firstPoint;
    private String lastPoint;
    private HCIConnection hciConnection;
    private HCICommon common;
    private List<HCIMessage> globalMessages;
    private Vector<Journey> messages;
    private Vector<JourneySection> sections;
    /**
     * Sections in leg order, followed by the departure and then the arrival.
     */
    private List<JourneyCollection> parts;

    /**
     * Messages are collected before sections are built, and the section loop relies on
     * getLegCount, which already reads hciConnection.
     */
    private TalnolorConnection(String firstPoint, String lastPoint, HCIConnection hciConnection, HCICommon common, List<HCIMessage> globalMessages) {
        this.firstPoint = firstPoint;
        this.lastPoint = lastPoint;
        this.hciConnection = hciConnection;
        this.common = common;
        this.globalMessages = globalMessages;

        messages = new Vector<>();
        collectMessages();

        sections = new Vector<>();
        for (int i = 0; i < getLegCount(); i++) {
            // A section with a journey gets a ConnectionSectionJourney; any other section gets a
            // plain ConnectionSection, at the same index.
            if (hciConnection.getSecL().get(i).getJny() != null) {
                sections.add(new ConnectionSectionJourney(this, hciConnection, common, i));
            } else {
                sections.add(new ConnectionSection(this, hciConnection, common, i));
            }
        }

        parts = new ArrayList<>();
        parts.addAll(sections);
        parts.add(getDeparture());
        parts.add(getArrival());

        // collect tariff data
        if (hciConnection.getTrfRes() != null) {
            tariffResult = new TariffFareSource(hciConnection.getTrfRes(), hciConnection.getOvwTrfRefL(), hciConnection.getCtxRecon());
        }
    }

    public TalnolorConnection(HCIServiceResult_Reconstruction reconParams) {
        // A reconstruction result is expected to hold the connection as the first entry of
        // getOutConL.
        this(reconParams.getFpB(), reconParams.getFpE(), reconParams.getOutConL().get(0), reconParams.getCommon(), reconParams.getOutGlobMsgL());
    }

    TalnolorConnection(HCIServiceResult_GenericTripSearch search, int connectionIndex) {
        // connectionIndex indexes getOutConL of the search; ConnectionScoreSet calls this with the
        // references from its scorings.
        this(search.getFpB(), search.getFpE(), search.getOutConL().get(connectionIndex), search.getCommon(), search.getOutGlobMsgL());
    }

    String getFirstPoint() {
        return firstPoint;
    }

    String getLastPoint() {
        return lastPoint;
    }

    private void collectMessages() {
        // Global messages are added first under the OVERVIEW group, so get2 indices below their
        // count refer to global messages and later ones to the connection's own messages.
        HciMessageConverter.addMessages(messages, globalMessages, common, true, MessageGroup.OVERVIEW, null, 0);
        HciMessageConverter.addMessages(messages, hciConnection.getMsgL(), common, false, null);
    }

    @Override
    public int size2() {
        return messages.size();
    }

    @Override
    public Journey get2(int index) {
        return messages.get(index);
    }

    @Override
    public Leg getDeparture() {
        return StopFactory.createDeparture(hciConnection, common, 0);
    }

    @Override
    public Leg getArrival() {
        // The arrival comes from the last section; with an empty section list the index passed is
        // -1.
        return StopFactory.createArrival(hciConnection, common, getLegCount() - 1);
    }

    @Override
    public TalnolorDateTime getStart() {
        return HciMessageConverter.parseDate(hciConnection.getDate());
    }

    @Override
    public int getTripDuration() {
        return HciMessageConverter.parseTime(hciConnection.getDur());
    }

    @Override
    public int getChangeCount() {
        return hciConnection.getUseableTime();
    }

    @Override
    public int getNumberOfChanges() {
        return hciConnection.getChg();
    }

    @Override
    public int getLegCount() {
        return hciConnection.getSecL().size();
    }

    @Override
    public JourneySection getSection(int sectionNumber) {
        return sections.get(sectionNumber);
    }

    @Override
    public TimedEntity getTimeKey() {
        return HciMessageConverter.convertServiceDays(this.hciConnection.getSDays(), firstPoint, lastPoint);
    }

    @Override
    public double getPrice() {
        if (hciConnection.getEco() == null || hciConnection.getEco().getCo2() == null) {
            return -1;
        }
        return hciConnection.getEco().getCo2();
    }

    @Override
    public int getFareCount() {
        return 0;
    }

    @Override
    public String getTicketName() {
        // A null or empty id both yield null, so callers need only a null check.
        if (hciConnection.getCid() == null || hciConnection.getCid().equals("")) {
            return null;
        }
        return hciConnection.getCid();
    }

    @Override
    public ConnectionGisType getGisType() {
        // handle nur walk/bike/car case
        if (getLegCount() == 1 && getSection(0) instanceof GisElement) {
            IVGisType gisType = ((GisElement) getSection(0)).getGisType();
            if (gisType == IVGisType.WALK) {
                return ConnectionGisType.WALKONLY;
            } else if (gisType == IVGisType.BIKE) {
                return ConnectionGisType.BIKEONLY;
            } else if (gisType == IVGisType.CAR || gisType == IVGisType.KISSRIDE || gisType == IVGisType.TAXI) {
                // In this single-leg case PARKRIDE is not listed, so a lone PARKRIDE leg yields
                // UNKNOWN.
                return ConnectionGisType.CARONLY;
            }
            return ConnectionGisType.UNKNOWN;
        }

        // individual transport at the start or the end of the connection
        if (getSection(0) instanceof GisElement || getSection(getLegCount() - 1) instanceof GisElement) {
            boolean hasCar = false;
            boolean hasBike = false;
            if (getSection(0) instanceof GisElement) {
                IVGisType gisType = ((GisElement) getSection(0)).getGisType();
                if (gisType == IVGisType.BIKE) {
                    hasBike = true;
                } else if (gisType == IVGisType.CAR || gisType == IVGisType.KISSRIDE || gisType == IVGisType.PARKRIDE || gisType == IVGisType.TAXI) {
                    hasCar = true;
                }
            }
            if (getSection(getLegCount() - 1) instanceof GisElement) {
                IVGisType gisType = ((GisElement) getSection(getLegCount() - 1)).getGisType();
                if (gisType == IVGisType.BIKE) {
                    hasBike = true;
                } else if (gisType == IVGisType.CAR || gisType == IVGisType.KISSRIDE || gisType == IVGisType.PARKRIDE || gisType == IVGisType.TAXI) {
                    hasCar = true;
                }
            }
            // Car outranks bike: a bike first leg with a car last leg gives WITHCAR, while a bike
            // at either end alone gives WITHBIKE.
            if (hasCar) {
                return ConnectionGisType.WITHCAR;
            } else if (hasBike) {
                return ConnectionGisType.WITHBIKE;
            }
        }

        // Reached when neither end is a GIS leg or the end legs are of another type such as
        // walking.
        return ConnectionGisType.WITHWALK;
    }

    @Override
    public String getRouteText() {
        return hciConnection.getCtxRecon();
    }

    @Override
    public int getOccupancy() {
        return hciConnection.getBadSecRefX() == null ? -1 : hciConnection.getBadSecRefX();
    }

    @Override
    public ProblemState getProblemState() {
        // Two passes so that a cancellation anywhere outranks an unreachable section anywhere:
        // section 0 unreachable and section 2 cancelled yields CANCEL, not TOOLATE.
        int sectionNumber;

        for (sectionNumber = 0; sectionNumber < getLegCount(); sectionNumber++) {
            HCIConSection section = hciConnection.getSecL().get(sectionNumber);

            // Only journey sections count; a cancelled journey, departure or arrival each marks
            // the whole connection cancelled.
            if (section.getType() == HCIConSectionType.JNY
                    && ((section.getJny() != null && section.getJny().getIsCncl())
                    || (section.getDep() != null && section.getDep().getDCncl())
                    || (section.getArr() != null && section.getArr().getACncl()))) {
                return ProblemState.CANCEL;
            }
        }
        for (sectionNumber = 0; sectionNumber < getLegCount(); sectionNumber++) {
            HCIConSection section = hciConnection.getSecL().get(sectionNumber);

            if (section.getType() == HCIConSectionType.JNY) {
                if (section.getJny() != null && !section.getJny().getIsRchbl()) {
                    return ProblemState.TOOLATE;
                }
            }
        }
        return ProblemState.INTIME;
    }

    @Override
    public Alternatives getAlternatives() {
        // A connection flagged both ways reports HAS_ALTERNATIVE, since that flag is checked
        // first.
        if (hciConnection.getHasAlt()) {
            return Alternatives.HAS_ALTERNATIVE;
        } else if (hciConnection.getIsAlt()) {
            return Alternatives.IS_ALTERNATIVE;
        }
        return Alternatives.NO_ALTERNATIVE;
    }

    @Override
    public ChangeRating getChangeRating() {
        return HciMessageConverter.convertChangeRating(hciConnection.getSotRating());
    }

    @Override
    public SubscriptionState getSubscriptionState() {
        if (hciConnection.getConSubscr() == null) {
            return SubscriptionState.NO;
        }

        // F maps to YES and P to PARTIAL; a missing or other value counts as not subscribed.
        switch (hciConnection.getConSubscr()) {
            case F:
                return SubscriptionState.YES;
            case P:
                return SubscriptionState.PARTIAL;
            default:
                return SubscriptionState.NO;
        }
    }

    @Override
    public RouteDataSource getRouteData() {
        return this.tariffResult;
    }

    @Override
    public boolean isBookable() {
        return hciConnection.getShowARSLink();
    }

    @Override
    public boolean isReservable() {
        return hciConnection.getIsPref();
    }

    @Override
    public SotInfo getReservation() {
        return HciMessageConverter.convertSotContext(common, (HCISOTContext) null);
    }

    @Override
    public ReservationState getReservationState() {
        // F, S and B map to first class, second class and both; any other state yields UNKNOWN.
        switch (hciConnection.getResState()) {
            case F:
                return ReservationState.CLASS_1;
            case S:
                return ReservationState.CLASS_2;
            case B:
                return ReservationState.CLASS_ALL;
        }
        return ReservationState.UNKNOWN;
    }

    @Override
    public List<? extends JourneyCollection> getSections() {
        return parts;
    }

    @Override
    public String getChecksum() {
        // The checksum supplied with the connection wins; the NORMAL checksum is computed from
        // this object on each call without caching.
        String checksum = hciConnection.getCksum();
        if (checksum == null) {
            checksum = ConnectionChecksums.checksum(this, ConnectionChecksumType.NORMAL);
        }
        return checksum;
    }

    @Override
    public String getRemarks() {
        // Computed once from this connection and reused on later calls.
        if (anydayChecksum != null) {
            return anydayChecksum;
        }
        anydayChecksum = ConnectionChecksums.checksum(this, ConnectionChecksumType.ANYDAY);
        return anydayChecksum;
    }

    @Override
    public ConnectionErrorType getErrorType() {
        // A missing error, and any value other than WARN or EXP, counts as OK.
        if (hciConnection.getErr() == null) {
            return ConnectionErrorType.OK;
        }
        switch (hciConnection.getErr()) {
            case WARN:
                return ConnectionErrorType.WARN;
            case EXP:
                return ConnectionErrorType.EXPIRED;
            default:
                return ConnectionErrorType.OK;
        }
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any Connection2 implementation can be equal to this one when its checksum matches, which
        // is what updateConnection in ConnectionScoreSet relies on.
        if (!(obj instanceof Connection2)) {
            return false;
        }
        if (this.getChecksum() != null) {

            return this.getChecksum().equals(((Connection2) obj).getChecksum());
        }
        // Without a checksum, equality falls back to identity.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        String checksum = getChecksum();
        // Uses the same checksum as equals so equal connections hash alike, with identity hashing
        // when no checksum exists.
        return checksum != null ? checksum.hashCode() : super.hashCode();
    }
}
