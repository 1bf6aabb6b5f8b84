/*
 * Finds the booking object for one ticket id in a booking result. It first narrows the search to
 * the first subgroup whose prefix starts the id, then takes the object whose P equals the id
 * exactly, and reports the flag from that object.
 */
package de.talnolor.data.hci;

import de.talnolor.data.Flag;
import de.talnolor.hci.model.HCIBookingObj;
import de.talnolor.hci.model.HCIBookingObjGroup;
import de.talnolor.hci.model.HCIBookingResult;
import de.talnolor.hci.model.HCIFareCommon;

import java.util.List;

/**
 * Dieses Objekt beschreibt eine einzelne Fahrkarte.
 */
public class BookingTariffItem implements Flag {

    private String requestId;

    private HCIFareCommon common;

    private HCIBookingObj bookingObj;

    BookingTariffItem(HCIBookingResult result, String id, String requestId) {
        this.requestId = requestId;

        common = result.getCommon();

        // If no subgroup prefix matches, the search falls back to the top-level group; for
        // example, id "A12" selects a subgroup with P "A1".
        HCIBookingObjGroup bog = result.getBOG();
        if (bog != null && bog.getBOGL() != null) {
            List<HCIBookingObjGroup> bogl = bog.getBOGL();
            for (int i = 0; i < bogl.size(); i++) {
                String p = bogl.get(i).getP();
                if (p != null && id.startsWith(p)) {
                    bog = bogl.get(i);
                    break;
                }
            }
        }
        // An exact match is needed here; with none, bookingObj stays null and isSet returns true.
        if (bog != null && bog.getBOL() != null) {
            List<HCIBookingObj> bol = bog.getBOL();
            for (int i = 0; i < bol.size(); i++) {
                if (id.equals(bol.get(i).getP())) {
                    bookingObj = bol.get(i);
                    break;
                }
            }
        }

    }

    /**
     * true if no booking object was found or its FF flag is set
     */
    @Override
    public boolean isSet() {
        if(bookingObj == null){
            return true;
        }

        return bookingObj.getFF();
    }


}
