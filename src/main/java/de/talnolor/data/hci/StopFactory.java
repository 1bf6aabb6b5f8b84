package de.talnolor.data.hci;

import de.talnolor.data.Leg;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIConSection;
import de.talnolor.hci.model.HCIConnection;
import de.talnolor.hci.model.HCIJourney;
import de.talnolor.hci.model.HCIJourneyStop;

/**
 * Makes the stops ({@link Leg}) of HCI connections, sections and journeys: the departure side of
 * the first stop, the arrival side of the last and both sides of those between.
 */
final class StopFactory {

    private StopFactory() {
    }

    /** The first stop of a journey. */
    static Leg departureStop(HCICommon common, HCIJourneyStop stop, Boolean approxDelay) {
        return new HciStop(common, stop, approxDelay, true, false);
    }

    /** The last stop of a journey. */
    static Leg arrivalStop(HCICommon common, HCIJourneyStop stop, Boolean approxDelay) {
        return new HciStop(common, stop, approxDelay, false, true);
    }

    /** A stop between the first and the last of a journey. */
    static Leg intermediateStop(HCICommon common, HCIJourneyStop stop, Boolean approxDelay) {
        return new HciStop(common, stop, approxDelay, true, true);
    }

    /** The departure stop of the journey section with the given index. */
    static Leg departureStop(HCIConnection connection, HCICommon common, int sectionIndex) {
        HCIConSection section = connection.getSecL().get(sectionIndex);
        return departureStop(common, section.getDep(), approxDelay(section));
    }

    /** The arrival stop of the journey section with the given index. */
    static Leg arrivalStop(HCIConnection connection, HCICommon common, int sectionIndex) {
        HCIConSection section = connection.getSecL().get(sectionIndex);
        return arrivalStop(common, section.getArr(), approxDelay(section));
    }

    /** The stop with the given index in the journey of the section with the given index. */
    static Leg intermediateStop(HCIConnection connection, HCICommon common, int sectionIndex, int stopIndex) {
        HCIConSection section = connection.getSecL().get(sectionIndex);
        return intermediateStop(common, section.getJny().getStopL().get(stopIndex), approxDelay(section));
    }

    /** The departure stop of the section with the given index (of any kind). */
    static Leg createDeparture(HCIConnection connection, HCICommon common, int sectionIndex) {
        return departureStop(connection, common, sectionIndex);
    }

    /** The arrival stop of the section with the given index (of any kind). */
    static Leg createArrival(HCIConnection connection, HCICommon common, int sectionIndex) {
        return arrivalStop(connection, common, sectionIndex);
    }

    private static Boolean approxDelay(HCIConSection section) {
        HCIJourney journey = section.getJny();
        return journey != null ? journey.getApproxDelay() : null;
    }
}
