/*
 * Orders journey infos by the minutes value of their time, for the sort in LocationList.
 */
package de.talnolor.data.hci;

import de.talnolor.data.JourneyInfo;

import java.util.Comparator;

class LocationComparator implements Comparator {

    final LocationList owner;

    LocationComparator(LocationList locationList) {
        this.owner = locationList;
    }

    @Override
    public int compare(Object o1, Object o2) {
        JourneyInfo event1 = (JourneyInfo) o1;
        JourneyInfo event2 = (JourneyInfo) o2;

        return compareTime(event1, event2);
    }

    /**
     * Negative when event1 comes first: 10 and 25 minutes give -15.
     */
    public int compareTime(JourneyInfo event1, JourneyInfo event2) {
        return event1.getTime().getMinutes() - event2.getTime().getMinutes();
    }
}
