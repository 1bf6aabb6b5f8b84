package de.talnolor.hci.tripsearch;

import android.text.TextUtils;

import de.talnolor.data.Location2;
import de.talnolor.hci.model.HCICoord;
import de.talnolor.hci.model.HCILocation;
import de.talnolor.hci.model.HCILocationType;

/**
 * This class converts location to HCILocations.
 */
public class LocationConverter {
    /**
     * Creates a {@link HCILocation} (Stop_Location) with the given data.
     *
     * @param refId   The reference Id which well be set as EteId in the {@link HCILocation}
     * @param refLoc  The location reference to copy the lid
     * @return the created location, or null if the id or the lid is missing
     */
    public static HCILocation createLocationWithId(String refId, Location2 refLoc) {
        // The location, its id and its path label must all be present. Null and empty strings both
        // count as missing.
        if (refLoc == null || TextUtils.isEmpty(refId) || TextUtils.isEmpty(refLoc.getPathLabel())) {
            return null;
        }
        HCILocation loc = new HCILocation();
        loc.setEteId(refId);
        loc.setLid(refLoc.getPathLabel());
        return loc;
    }

    /**
     * Converts the given {@link Location2} to a {@link HCILocation}.
     */
    public static HCILocation toHciLocation(Location2 loc) {
        if (loc == null) {
            return null;
        }
        HCILocation l = new HCILocation();
        String pathlabel = loc.getPathLabel();
        // A path label takes precedence: only lid and eteId are sent, with no name, type or
        // coordinates.
        if (pathlabel != null) {
            l.setLid(pathlabel);
            l.setEteId(loc.getUniqueKey());
        } else if (loc.getShortLabel() != null) {
            // A short label without a path label sends the fixed name "*" with type S; the label
            // itself is not sent.
            l.setName("*");
            l.setType(HCILocationType.S);
        } else {
            l.setName(loc.getDisplayName());
            l.setType(toLocationType(loc));
            // A coordinate of exactly (0, 0) is treated as absent. Latitude goes into x and
            // longitude into y.
            if (loc.getLatitude() != 0 || loc.getLongitude() != 0) {
                HCICoord crd = new HCICoord();
                crd.setX(loc.getLatitude());
                crd.setY(loc.getLongitude());
                l.setCrd(crd);
            }
            // Zero means no external id.
            if (loc.getIdNumber() != 0) {
                l.setExtId(String.valueOf(loc.getIdNumber()));
            }
        }
        return l;
    }

    private static HCILocationType toLocationType(Location2 loc) {
        if (loc == null) {
            return HCILocationType.ALL;
        }
        // Type codes other than 1 to 4 map to ALL.
        switch (loc.getType()) {
            case 1:
                return HCILocationType.S;
            case 2:
                return HCILocationType.A;
            case 3:
                return HCILocationType.P;
            case 4:
                return HCILocationType.C;
        }

        return HCILocationType.ALL;
    }
}
