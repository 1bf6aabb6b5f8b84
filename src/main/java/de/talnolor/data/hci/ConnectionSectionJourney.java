/*
 * Presents one section of a connection as a journey. The section is chosen by its index in the
 * connection's section list, and the journey carries messages, service days, product ranges,
 * remarks, polylines and legs. The constructor builds all of these eagerly from the section's
 * journey data and the shared common tables. The getters mostly return those prebuilt lists or
 * read fields of the section, its journey or its GIS part. Legs come from StopFactory, using the
 * connection and the section index, and the leg list is built last. setRouteSet can replace the
 * route set, and isLoaded reports whether one is present.
 */
package de.talnolor.data.hci;

import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.NamedItem;
import de.talnolor.data.RouteSet;
import de.talnolor.data.StopPoint;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.data.Connection;
import de.talnolor.data.impl.Annotated;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.data.impl.ValiditySlot;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.hci.converter.GisRouteParser;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIConSection;
import de.talnolor.hci.model.HCIConnection;
import de.talnolor.hci.model.HCIHimMessage;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCIJourneyHimMsg;
import de.talnolor.hci.model.HCIJourneyRemark;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIRemarkType;
import de.talnolor.net.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the Path details for a specified Part of a HCIJourney
 */
public class ConnectionSectionJourney extends Journey implements ConnectionSet, SectionData {
    private HCIConnection connection;
    /**
     * Talnolor description of current part of connection
     */
    private HCIConSection section;
    /**
     * Index of current part of connection
     */
    private int sectionIndex;
    /**
     * Converted messages in the order they are added: journey HIM messages first, then section
     * messages, then journey messages. They are served by size2 and get2.
     */
    private List<de.talnolor.data.Journey> messages2;
    /**
     * access to stop information
     */
    private List<JourneyCollection> stopList;
    /**
     * Talnolor provider
     */
    private TalnolorConnection provider;
    /**
     * The four annotated lists below are returned as the same instances by getWarnings,
     * getRemarks, getNotes and getStops, so callers see the constructor's lists themselves.
     */
    private AnnotatedList<TimedEntity> serviceDays;
    private AnnotatedList<String> productNames;
    private AnnotatedList<String> productNumbers;
    private AnnotatedList<Labeled> remarks;
    private RouteSet route;
    private NamedItem options;

    /**
     * index must be a valid position in connection.getSecL(), otherwise List.get throws. The
     * section's journey goes to the superclass, and the journeyData read below is taken from it.
     */
    ConnectionSectionJourney(TalnolorConnection provider, HCIConnection connection, HCICommon common, int index) {
        super(connection.getSecL().get(index).getJny(), common);
        this.provider = provider;
        this.connection = connection;
        section = connection.getSecL().get(index);
        sectionIndex = index;

        // Add messages
        messages2 = new ArrayList<>();
        // Each HIM reference is resolved by getHimX as a position in common.getHimL(). An
        // out-of-range value throws IndexOutOfBoundsException.
        for (HCIJourneyHimMsg himMsg : journeyData.getHimL()) {
            HCIHimMessage otherHimMessage = common.getHimL().get(himMsg.getHimX());
            de.talnolor.data.Journey convertHimMessage = HciMessageConverter.convertHimMessage(otherHimMessage, common, false, TalnolorDataTypes.MessageGroup.DEFAULT, getTitle());
            messages2.add(convertHimMessage);
        }
        HciMessageConverter.addMessages(messages2, section.getMsgL(), common, false, getTitle());
        // depIdx stays 0 when the connection has no departure or the departure has no index. Only
        // the journey-message call receives it, and it receives the negated value.
        int depIdx = 0;
        if (connection.getDep() != null && connection.getDep().getIdx() != null) {
            depIdx = connection.getDep().getIdx();
        }
        HciMessageConverter.addMessages(messages2, journeyData.getMsgL(), common, false, getTitle(), -depIdx);

        // Add valid days
        serviceDays = new AnnotatedList<TimedEntity>();
        // An empty service-day list leaves serviceDays empty. Each entry is converted with the
        // provider's first and last points.
        if (journeyData.getSDaysL().size() > 0) {
            for (int i = 0; i < journeyData.getSDaysL().size(); i++) {
                serviceDays.addValue(HciMessageConverter.convertServiceDays(journeyData.getSDaysL().get(i),
                        provider.getFirstPoint(), provider.getLastPoint()));
            }
        }
        // Add product information
        List<HCIJourneyStop> jstopL = journeyData.getStopL();

        productNames = new AnnotatedList<String>();
        productNumbers = new AnnotatedList<String>();
        int product = journeyData.getProdX();
        int start = 0;
        // Splits the stops into product ranges. A range closes at a stop whose dProdX differs from
        // the current product, and always at the last stop. start moves to the closing stop, so
        // neighbouring ranges share their boundary stop.
        for (int i = 0; i < jstopL.size(); i++) {
            HCIJourneyStop stop = jstopL.get(i);
            // Example: initial product 1 and stops whose dProdX values are null, null, 3, null,
            // null. At i=2 the value 3 closes slot (0,2) for product 1 and switches to product 3.
            // At i=4, the last stop, slot (2,4) is closed for product 3. On the last stop the
            // product is not switched, so a new dProdX there gets no range of its own. A single
            // stop yields slot (0,0).
            if ((stop.getDProdX() != null && stop.getDProdX() != product) || i == jstopL.size() - 1) {
                ValiditySlot range = new ValiditySlot(start, i, null);
                productNames.addItem(new Annotated<String>(common.getProdL().get(product).getName(), range));
                productNumbers.addItem(new Annotated<String>(common.getProdL().get(product).getNumber(), range));
                if (i != jstopL.size() - 1)
                    product = stop.getDProdX();
                start = i;
            }
        }
        // With no stops the loop adds nothing, so the journey's own product is added as a plain
        // value without a range.
        if (jstopL.size() == 0) {
            productNames.addValue(common.getProdL().get(product).getName());
            productNumbers.addValue(common.getProdL().get(product).getNumber());
        }
        // Add remarks
        remarks = new AnnotatedList<>();
        for (int i = 0; i < journeyData.getRemL().size(); i++) {
            HCIJourneyRemark remark = journeyData.getRemL().get(i);

            HCIRemark otherRemark = HciMessageConverter.getNonNull(common.getRemL(), remark.getRemX());
            // Only remarks of type A are kept; remarks of any other type are skipped.
            if (otherRemark.getType() == HCIRemarkType.A) {
                int start2 = findStopIndex(remark.getFIdx());
                int stop = findStopIndex(remark.getTIdx());

                ValiditySlot range;
                // Example with 5 stops: from/to found at positions 0 and 4 span the whole list, so
                // the remark gets no range. Found at 1 and 3, it gets slot (1,3). If either index
                // is missing or not found, the range is also null.
                if (start2 == -1 || stop == -1 || (start2 <= 0 && stop >= journeyData.getStopL().size() - 1)) {
                    range = null;
                } else {
                    range = new ValiditySlot(start2, stop, null);
                }
                remarks.addItem(new Annotated<>(new ProductDescriptor(otherRemark
                        .getCode(), otherRemark.getTxtN(), otherRemark
                        .getPrio()), range));
            }
        }
        // Add polylines
        route = new GisRouteParser().getJourneyPolylines(common, journeyData);
        // Runs after all other fields are set; one leg per index from 0 to getLegCount() - 1.
        stopList = new ArrayList<>();
        // getLegCount is at least 2, so the list always holds a departure entry and an arrival
        // entry.
        for (int i = 0; i < getLegCount(); i++) {
            stopList.add(getLeg(i));
        }
    }

    /**
     * Linear search that compares idx with each stop's own getIdx by equals. It returns the list
     * position, not the idx, and -1 for a null or unmatched idx. Example: stop idx values 3, 4, 7
     * and idx 7 give 2.
     */
    private int findStopIndex(Integer idx) {
        if (idx == null) {
            return -1;
        }
        for (int i = 0; i < journeyData.getStopL().size(); i++) {
            if (idx.equals(journeyData.getStopL().get(i).getIdx())) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public TalnolorDataTypes.ProblemState getProblemState() {
        // CANCEL when the section's departure has a false getDInR or its arrival has a false
        // getAOutR, otherwise INTIME.
        if (!section.getDep().getDInR() || !section.getArr().getAOutR()) {
            return TalnolorDataTypes.ProblemState.CANCEL;
        } else {
            return TalnolorDataTypes.ProblemState.INTIME;
        }
    }

    @Override
    public TalnolorDateTime getStart() {
        return HciMessageConverter.parseDate(connection.getDate());
    }

    @Override
    public int getLegCount() {
        // With n stops this gives n for any n of at least 2, and 2 for 0 or 1 stops. Example: 5
        // stops give 5 legs and 1 stop gives 2.
        return Math.max(journeyData.getStopL().size() - 2, 0) + 2;
    }

    @Override
    public Leg getLeg(int i) {
        // Position 0 is the departure and the last position is the arrival. Positions between them
        // pass i straight to intermediateStop.
        if (i == 0) {
            return StopFactory.departureStop(connection, common, sectionIndex);
        } else if (i == getLegCount() - 1) {
            return StopFactory.arrivalStop(connection, common, sectionIndex);
        } else {
            return StopFactory.intermediateStop(connection, common, sectionIndex, i);
        }
    }

    @Override
    public ValueList<Labeled> getStops() {
        return remarks;
    }

    @Override
    public int getChangeDuration() {
        return journeyData.getChgDurR();
    }

    @Override
    public ValueList<TimedEntity> getWarnings() {
        return serviceDays;
    }

    @Override
    public ValueList<String> getRemarks() {
        return productNames;
    }

    @Override
    public ValueList<String> getNotes() {
        return productNumbers;
    }

    @Override
    public ValueList<String> getAlerts() {
        // Builds a new one-value list with the end name on each call. Returns null when there is
        // no end name.
        if (getEndName() != null) {
            AnnotatedList<String> routeLegs = new AnnotatedList<>();
            routeLegs.addValue(getEndName());
            return routeLegs;
        }
        return null;
    }

    @Override
    public int getDuration() {
        // Prefers the realtime last pass stop when hasPassStopRT holds, otherwise the planned one.
        // Returns that stop's idx, or -1 when the stop or its idx is null.
        HCIJourneyStop lPassSt = null;
        if(hasPassStopRT()) {
            lPassSt = journeyData.getLPassStRT();
        } else {
            lPassSt = journeyData.getLPassSt();
        }
        return lPassSt == null || lPassSt.getIdx() == null ? -1 : lPassSt.getIdx();
    }

    @Override
    public int getChangeCount() {
        // Uses the same realtime-or-planned choice as getDuration.
        return hasPassStopRT() ? journeyData.getProcRT() : journeyData.getProc();
    }


    private boolean hasPassStopRT() {
        // Realtime data counts only when the realtime stop is present and procRT is not negative.
        return journeyData.getLPassStRT() != null && journeyData.getProcRT() >= 0;
    }

    @Override
    public StopPoint getPlatform() {
        // The superclass result wins. Otherwise the section's icon is looked up by icoX, and the
        // result is null when neither exists.
        StopPoint image = super.getPlatform();
        if (image == null) {
            HCIIcon icon = HciMessageConverter.getOrNull(common.getIcoL(), section.getIcoX());
            if (icon != null) {
                image = new IconImage(icon);
            }
        }
        return image;
    }


    @Override
    public int size2() {
        return messages2.size();
    }

    @Override
    public de.talnolor.data.Journey get2(int i) {
        return messages2.get(i);
    }

    @Override
    public boolean isLoaded() {
        return route != null;
    }

    @Override
    public RouteSet getRouteSet() {
        return route;
    }

    @Override
    public void setRouteSet(RouteSet route) {
        this.route = route;
    }

    @Override
    public void load(AsyncTaskFactory taskFactory, ChangeCallback progress) {
        // Builds a journey task from the provider, the section index, this object and the progress
        // callback, then calls execute on it.
        taskFactory.createJourneyTask(null, provider, sectionIndex, this, progress).execute();
    }

    @Override
    public Leg getDeparture() {
        return StopFactory.departureStop(connection, common, sectionIndex);
    }

    @Override
    public Leg getArrival() {
        return StopFactory.arrivalStop(connection, common, sectionIndex);
    }

    @Override
    public int getDepartureDelay() {
        return journeyData.getDist();
    }

    @Override
    public int getSectionDuration() {
        // Both times are built on the same day count, taken from the connection date. The result
        // is the difference of their getMinutes values passed through minutesToHhmm.
        int days = HciMessageConverter.parseDate(connection.getDate()).getDaysSince1980();
        TalnolorDateTime departureTime = new TalnolorDateTime(days,
                HciMessageConverter.parseTime(section.getDep().getDTimeS()));
        TalnolorDateTime arrivalTime = new TalnolorDateTime(days,
                HciMessageConverter.parseTime(section.getArr().getATimeS()));

        return ConnectionChecksums.minutesToHhmm(arrivalTime.getMinutes() - departureTime.getMinutes());
    }

    @Override
    public TalnolorDataTypes.ChangeRating getChangeRating() {
        // A realtime rating of 0 falls back to getChRatingSoll. Values 1, 2, 4 and 5 map to the
        // four ratings, and any other value, including 3, gives NO_INFO.
        int rating = journeyData.getChRatingRT();
        if (rating == 0)
            rating = journeyData.getChRatingSoll();
        switch (rating) {
            case 1:
                return TalnolorDataTypes.ChangeRating.GUARANTEED;
            case 2:
                return TalnolorDataTypes.ChangeRating.REACHABLE;
            case 4:
                return TalnolorDataTypes.ChangeRating.UNLIKELY;
            case 5:
                return TalnolorDataTypes.ChangeRating.IMPOSSIBLE;
            default:
                return TalnolorDataTypes.ChangeRating.NO_INFO;
        }
    }

    @Override
    public int getCount() {
        return section.getParJnyL().size();
    }

    @Override
    public Connection getConnection(int i) {
        // Wraps the parallel journey in a new Journey on every call; nothing is cached.
        return new Journey(section.getParJnyL().get(i), common);
    }

    @Override
    public String getRequestData() {
        // The GIS context string, or null when the section has no GIS part.
        return section.getGis() != null ? section.getGis().getCtx() : null;
    }

    @Override
    public void setOptions(NamedItem options) {
        this.options = options;
    }

    @Override
    public NamedItem getOptions() {
        return options;
    }

    @Override
    public boolean isReachable() {
        // Reports the section's isPref flag.
        return section.getIsPref();
    }

    @Override
    public GeoPoint getPosition() {
        if (journeyData.getPos() == null)
            return null;

        // The position's y value is passed as the first GeoPoint argument and x as the second.
        return new GeoPoint(journeyData.getPos().getY(), journeyData.getPos().getX());
    }

    @Override
    public int getDuration2() {
        // This method and the three below return -1 when the section has no GIS part. The min and
        // max variants also return -1 when their value is null.
        return section.getGis() != null ? section.getGis().getPosAlt() : -1;
    }

    @Override
    public int getChangeTime() {
        return section.getGis() != null ? section.getGis().getNegAlt() : -1;
    }

    @Override
    public int getMinChangeTime() {
        return section.getGis() != null && section.getGis().getMinAlt() != null ? section.getGis().getMinAlt() : -1;
    }

    @Override
    public int getWalkTime() {
        return section.getGis() != null && section.getGis().getMaxAlt() != null ? section.getGis().getMaxAlt() : -1;
    }

    
    /**
     * Returns the leg list built at the end of the constructor.
     */
    public List<? extends JourneyCollection> getStops2() {
        return stopList;
    }

    @Override
    public boolean isModified() {
        return true;
    }

    @Override
    public boolean isRound() {
        return false;
    }
}
