/*
 * Orders connection results by ascending journey count using subtraction, so 2 journeys against 5
 * gives -3; getJourneyMatches sorts with it.
 */
package de.talnolor.hci.converter;

import de.talnolor.data.ConnectionResult;

import java.util.Comparator;

class JourneyTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        ConnectionResult a1 = (ConnectionResult) o1;
        ConnectionResult a2 = (ConnectionResult) o2;
        return compareByTime(a1, a2);
    }

    public int compareByTime(ConnectionResult a1, ConnectionResult a2) {
        return a1.getJourneyCount() - a2.getJourneyCount();
    }
}
