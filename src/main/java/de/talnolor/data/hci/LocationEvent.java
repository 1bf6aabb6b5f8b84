/*
 * Builds one journey info from one event-location entry of a location geo position result. The
 * entry's indexes pick the event from the common event list. They also pick the location, either
 * from the given array or by converting the common location. The date and time are parsed once.
 * The event's messages are collected for size2 and get2, and the location's alt name is set to the
 * event's icon URL.
 */
package de.talnolor.data.hci;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyInfo;
import de.talnolor.data.Location2;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIEvent;
import de.talnolor.hci.model.HCIEventLocation;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIServiceResult_LocGeoPos;

import java.util.ArrayList;
import java.util.List;

public class LocationEvent implements JourneyInfo {

    private final HCICommon common;

    private final HCIEvent event;

    private final Location2 location;

    private final TalnolorDateTime dateTime;

    private final List<Journey> messages;

    /**
     * eventLoc must be a valid index into evtLocL. Common, its event list and evtLocL must be
     * present, or IllegalArgumentException is thrown.
     */
    public LocationEvent(HCIServiceResult_LocGeoPos parent, int eventLoc, Location2[] locations) {
        this.common = parent.getCommon();
        if (common == null || common.getEvtL() == null) {
            throw new IllegalArgumentException("HCICommon invalid");
        }
        if (parent.getEvtLocL() == null || parent.getEvtLocL().size() <= eventLoc) {
            throw new IllegalArgumentException("Invalid event index");
        }

        HCIEventLocation evtLoc = parent.getEvtLocL().get(eventLoc);
        this.event = common.getEvtL().get(evtLoc.getEventX());
        if (locations == null) {
            HCILocation loc = common.getLocL().get(evtLoc.getLocX());
            this.location = new HciLocationConverter().convertLocation(loc, common);
        } else {
            // Reuses the caller's converted Location2, so events at the same location share one
            // object, which getJourneysFor in LocationList can match by identity.
            this.location = locations[evtLoc.getLocX()];
        }
        this.dateTime = HciMessageConverter.parseDateTime(evtLoc.getDate(), evtLoc.getTime());

        this.messages = new ArrayList<>();
        HciMessageConverter.addMessages(this.messages, this.event.getMsgL(), this.common, false, null);

        // Changes the location object itself, so with a shared array the last event built at a
        // location sets its alt name.
        this.location.setAltName(getIconUrl());
    }

    @Override
    public String getDisplayName() {
        return this.event.getName();
    }

    public String getIconUrl() {
        // Null when no icon is found for the event's icon index.
        HCIIcon icon = HciMessageConverter.getOrNull(common.getIcoL(), this.event.getIcoX());

        return icon != null ? icon.getRes() : null;
    }

    @Override
    public String getSubtitle() {
        return this.event.getCatOut();
    }

    @Override
    public String getDescription() {
        return this.event.getWebview();
    }

    @Override
    public Location2 getLocation() {
        return this.location;
    }

    @Override
    public TalnolorDateTime getTime() {
        return this.dateTime;
    }

    @Override
    public int size2() {
        return this.messages.size();
    }

    @Override
    public Journey get2(int i) {
        return this.messages.get(i);
    }

    @Override
    public String getCode() {
        return null;
    }
}
