package de.talnolor.data.hci;

import de.talnolor.data.Journey2;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteSet;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.Annotated;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.ProductDescriptor;
import de.talnolor.data.impl.ValiditySlot;
import de.talnolor.hci.converter.GisRouteParser;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyHimMsg;
import de.talnolor.hci.model.HCIJourneyRemark;
import de.talnolor.hci.model.HCIJourneyStop;
import de.talnolor.hci.model.HCIMessage;
import de.talnolor.hci.model.HCIRemark;
import de.talnolor.hci.model.HCIRemarkType;
import de.talnolor.net.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole run of one vehicle (all stops of an HCI journey) with its messages, days of service,
 * product names and numbers along the way, remarks and route. Built the same way as a journey
 * section of a connection ({@link ConnectionSectionJourney}), but from the journey alone: the
 * first stop gives the departure, the last the arrival.
 */
public class JourneyVehicleInfo implements Journey2 {
    private final HCIJourney journeyData;
    private final HCICommon common;
    private final List<de.talnolor.data.Journey> messages = new ArrayList<>();
    private final AnnotatedList<TimedEntity> serviceDays = new AnnotatedList<>();
    private final AnnotatedList<String> productNames = new AnnotatedList<>();
    private final AnnotatedList<String> productNumbers = new AnnotatedList<>();
    private final AnnotatedList<Labeled> remarks = new AnnotatedList<>();
    private RouteSet route;

    /**
     * @param journey   the journey
     * @param common    the common data of the result
     * @param globMsgL  the global messages of the result, shown before those of the journey
     * @param firstDate the first day of the timetable period (for the days of service)
     * @param lastDate  the last day of the timetable period
     */
    public JourneyVehicleInfo(HCIJourney journey, HCICommon common, List<HCIMessage> globMsgL,
                              String firstDate, String lastDate) {
        this.journeyData = journey;
        this.common = common;
        String name = HciMessageConverter.getNonNull(common.getProdL(), journey.getProdX()).getName();

        // Messages: the global ones, then the journey's HIM messages, then its other messages.
        HciMessageConverter.addMessages(messages, globMsgL, common, true, null);
        if (journey.getHimL() != null) {
            for (HCIJourneyHimMsg himMsg : journey.getHimL()) {
                messages.add(HciMessageConverter.convertHimMessage(common.getHimL().get(himMsg.getHimX()),
                        common, false, TalnolorDataTypes.MessageGroup.DEFAULT, name));
            }
        }
        HciMessageConverter.addMessages(messages, journey.getMsgL(), common, false, name);

        if (journey.getSDaysL() != null) {
            for (int i = 0; i < journey.getSDaysL().size(); i++) {
                serviceDays.addValue(HciMessageConverter.convertServiceDays(journey.getSDaysL().get(i),
                        firstDate, lastDate));
            }
        }

        // Product names and numbers, each valid from the stop where the product starts to the
        // stop where the next one starts (see ConnectionSectionJourney).
        List<HCIJourneyStop> stops = journey.getStopL();
        int product = journey.getProdX();
        int start = 0;
        for (int i = 0; i < stops.size(); i++) {
            HCIJourneyStop stop = stops.get(i);
            if ((stop.getDProdX() != null && stop.getDProdX() != product) || i == stops.size() - 1) {
                ValiditySlot range = new ValiditySlot(start, i, null);
                productNames.addItem(new Annotated<String>(common.getProdL().get(product).getName(), range));
                productNumbers.addItem(new Annotated<String>(common.getProdL().get(product).getNumber(), range));
                if (i != stops.size() - 1) {
                    product = stop.getDProdX();
                }
                start = i;
            }
        }
        if (stops.size() == 0) {
            productNames.addValue(common.getProdL().get(product).getName());
            productNumbers.addValue(common.getProdL().get(product).getNumber());
        }

        // Remarks of type A, with the stretch of stops they hold for.
        if (journey.getRemL() != null) {
            for (HCIJourneyRemark remark : journey.getRemL()) {
                HCIRemark otherRemark = HciMessageConverter.getNonNull(common.getRemL(), remark.getRemX());
                if (otherRemark.getType() == HCIRemarkType.A) {
                    int from = findStopIndex(remark.getFIdx());
                    int to = findStopIndex(remark.getTIdx());
                    ValiditySlot range = (from == -1 || to == -1 || (from <= 0 && to >= stops.size() - 1))
                            ? null : new ValiditySlot(from, to, null);
                    remarks.addItem(new Annotated<Labeled>(new ProductDescriptor(otherRemark.getCode(),
                            otherRemark.getTxtN(), otherRemark.getPrio()), range));
                }
            }
        }

        route = new GisRouteParser().getJourneyPolylines(common, journey);
    }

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
    public TalnolorDateTime getStart() {
        return HciMessageConverter.parseDate(journeyData.getDate());
    }

    @Override
    public int getLegCount() {
        return journeyData.getStopL().size();
    }

    @Override
    public Leg getLeg(int index) {
        HCIJourneyStop stop = journeyData.getStopL().get(index);
        if (index == 0) {
            return StopFactory.departureStop(common, stop, journeyData.getApproxDelay());
        } else if (index == getLegCount() - 1) {
            return StopFactory.arrivalStop(common, stop, journeyData.getApproxDelay());
        }
        return StopFactory.intermediateStop(common, stop, journeyData.getApproxDelay());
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

    /** The direction of the journey; null if it has none. */
    @Override
    public ValueList<String> getAlerts() {
        if (journeyData.getDirTxt() != null) {
            AnnotatedList<String> directions = new AnnotatedList<>();
            directions.addValue(journeyData.getDirTxt());
            return directions;
        }
        return null;
    }

    /** The idx of the stop passed last (the realtime one if known); -1 if unknown. */
    @Override
    public int getDuration() {
        HCIJourneyStop passed = hasPassStopRT() ? journeyData.getLPassStRT() : journeyData.getLPassSt();
        return passed == null || passed.getIdx() == null ? -1 : passed.getIdx();
    }

    /** The progress of the journey (the realtime one if known); -1 if unknown. */
    @Override
    public int getChangeCount() {
        Integer progress = hasPassStopRT() ? journeyData.getProcRT() : journeyData.getProc();
        return progress != null ? progress : -1;
    }

    private boolean hasPassStopRT() {
        return journeyData.getLPassStRT() != null && journeyData.getProcRT() != null && journeyData.getProcRT() >= 0;
    }

    @Override
    public boolean isRound() {
        return false;
    }

    @Override
    public ValueList<Labeled> getStops() {
        return remarks;
    }

    /** Everything is read when the journey is built; there is nothing more to load. */
    @Override
    public void load(AsyncTaskFactory tf, ChangeCallback onChange) {
        if (onChange != null) {
            onChange.onSuccess();
        }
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
    public void setRouteSet(RouteSet routeSet) {
        this.route = routeSet;
    }

    @Override
    public int size2() {
        return messages.size();
    }

    @Override
    public de.talnolor.data.Journey get2(int index) {
        return messages.get(index);
    }
}
