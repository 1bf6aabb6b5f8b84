/*
 * Holds the events of a location geo position result with their locations and filters them by tag.
 * The constructor converts every common location once. It then builds a LocationEvent for each
 * event-location entry that reuses those converted objects, and sorts the events by time. Tags set
 * through setTags are subtitles to hide: an event whose subtitle is listed is left out of every
 * query, and an empty or null tag list shows everything.
 */
package de.talnolor.data.hci;

import de.talnolor.data.JourneyCollection2;
import de.talnolor.data.JourneyInfo;
import de.talnolor.data.Location2;
import de.talnolor.hci.converter.HciLocationConverter;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIEventLocation;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCIServiceResult_LocGeoPos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationList implements JourneyCollection2 {

    private Location2 locations[];

    private JourneyInfo locationEvents[];

    private List<String> filter;

    /**
     * Throws IllegalArgumentException when common, its location list or evtLocL is missing.
     */
    public LocationList(HCIServiceResult_LocGeoPos response) {
        this.filter = new ArrayList<>();
        HCICommon common = response.getCommon();
        if (common == null || common.getLocL() == null) {
            throw new IllegalArgumentException("HCICommon invalid");
        }

        // Convert and cache location list
        this.locations = new Location2[common.getLocL().size()];
        for (int i = 0; i < common.getLocL().size(); ++i) {
            HCILocation loc = common.getLocL().get(i);
            this.locations[i] = new HciLocationConverter().convertLocation(loc, common);
        }

        // Fill location event list
        List<HCIEventLocation> locations = response.getEvtLocL();
        if (locations == null) {
            throw new IllegalArgumentException("evtLocL invalid");
        }
        this.locationEvents = new JourneyInfo[locations.size()];
        for (int i = 0; i < locations.size(); ++i) {
            // Passing the cached array makes each event point at one of these objects instead of a
            // fresh conversion.
            this.locationEvents[i] = new LocationEvent(response, i, this.locations);
        }
        sortEvents();
    }

    private void sortEvents() {
        Arrays.sort(locationEvents, new LocationComparator(this));
    }

    @Override
    public List<Location2> getLocations() {
        if (filter == null || filter.isEmpty()) {
            // Without a filter all locations come back in response order as a new list, including
            // locations that have no event.
            return new ArrayList<>(Arrays.asList(this.locations));
        } else {
            List<Location2> allowedLocationList = new ArrayList<>();
            for (JourneyInfo info : this.locationEvents) {
                if (isAllowed(info)) {
                    // indexOf compares with equals, so each location appears once, in the order of
                    // its earliest allowed event.
                    if (allowedLocationList.indexOf(info.getLocation()) < 0) {
                        allowedLocationList.add(info.getLocation());
                    }
                }
            }
            return allowedLocationList;
        }
    }

    @Override
    public List<JourneyInfo> getAllJourneys() {
        if (filter == null || filter.isEmpty()) {
            return new ArrayList<>(Arrays.asList(this.locationEvents));
        } else {
            List<JourneyInfo> allowedJourneyList = new ArrayList<>();
            for (JourneyInfo info : this.locationEvents) {
                if (isAllowed(info)) {
                    allowedJourneyList.add(info);
                }
            }
            return allowedJourneyList;
        }
    }

    private boolean isAllowed(JourneyInfo info) {
        // With filter ["X"] an event whose subtitle is "X" is rejected and one with "Y" passes.
        return filter == null || filter.indexOf(info.getSubtitle()) < 0;
    }

    /**
     * Matches the same object or a location with an equal name, so a location converted elsewhere
     * still finds its events; results keep the time order.
     */
    @Override
    public List<JourneyInfo> getJourneysFor(Location2 location) {
        List<JourneyInfo> list = new ArrayList<>();
        for (JourneyInfo info : this.locationEvents) {
            // Check if event is allowed and has given location
            if (isAllowed(info) &&
                    (info.getLocation() == location ||
                            info.getLocation().getName().equals(location.getName()))) {
                list.add(info);
            }
        }

        return list;
    }

    @Override
    public void setTags(List<String> list) {
        // Stores the caller's list itself, so later changes to that list change the filter.
        this.filter = list;
    }
}
