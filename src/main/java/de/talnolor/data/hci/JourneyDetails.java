package de.talnolor.data.hci;

import de.talnolor.hci.model.HCIServiceResult_JourneyDetails;

/**
 * The run of a vehicle as a journey details result of the server gives it.
 */
public class JourneyDetails extends JourneyVehicleInfo {

    public JourneyDetails(HCIServiceResult_JourneyDetails result) {
        super(result.getJourney(), result.getCommon(), result.getGlobMsgL(), result.getFpB(), result.getFpE());
    }
}
