/*
 * Turns journey-details service results into app journey objects. getJourneyDetails reads only the
 * first frame and wraps it in a JourneyDetails, returning null when that frame is missing or of
 * another type. getJourneyDetailsList scans every frame and keeps only journey-details results
 * that carry a journey. It attaches a JourneyDetails built from the same result as each journey's
 * vehicle info.
 */
package de.talnolor.hci.converter;

import de.talnolor.data.Connection;
import de.talnolor.data.Journey2;
import de.talnolor.data.hci.Journey;
import de.talnolor.data.hci.JourneyDetails;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_JourneyDetails;

import java.util.ArrayList;
import java.util.List;

public class JourneyDetailsParser {

    public Journey2 getJourneyDetails(HCIResult result) {
        JourneyDetails journeyDetails = null;
        try {
            HCIServiceResultFrame frm = result.getSvcResL().get(0);
            HCIServiceResult_JourneyDetails sres = (HCIServiceResult_JourneyDetails) frm.getRes();
            journeyDetails = new JourneyDetails(sres);
        } catch (Throwable e) {
            journeyDetails = null;
        }
        return journeyDetails;
    }

    public List<Connection> getJourneyDetailsList(HCIResult result) {
        List<Connection> journeys = new ArrayList<Connection>();
        // Frames of other result types are skipped, so the list can be empty but is never null.
        for (HCIServiceResultFrame frm : result.getSvcResL()) {
            if (frm.getRes() instanceof HCIServiceResult_JourneyDetails) {
                HCIServiceResult_JourneyDetails jdr = (HCIServiceResult_JourneyDetails) frm.getRes();
                if (jdr.getJourney() == null) {
                    continue;
                }
                Journey jny = new Journey(jdr.getJourney(), jdr.getCommon());
                jny.setVehicleInfo(new JourneyDetails(jdr));
                journeys.add(jny);
            }
        }

        return journeys;
    }

}
