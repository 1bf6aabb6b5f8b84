/*
 * Identifies a location by origin id, destination id, line name, direction and index, and
 * round-trips through a colon-separated string. toString writes null fields as empty text, and
 * parse turns empty text back into null. For example, origin "A", line "L", index 2 and the rest
 * null give "A::L::2" and parse back unchanged.
 */
package de.talnolor.data;

import android.support.annotation.NonNull;

public class LocationKey {

    private String originId;
    private String destinationId;
    private String lineName;
    private String direction;
    private int index;

    public LocationKey() {
        // Stays -1 until an index is set, so a fresh key prints as "::::-1".
        index = -1;
    }

    /**
     * parses the colon-separated form written by toString().
     *
     * @param locString the string to parse
     * @return the created object.
     */
    public static LocationKey parse(@NonNull String locString) {

        // Needs all five parts in toString's order. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and a non-numeric last part throws
        // NumberFormatException. Because the index is last and never empty, split keeps the empty
        // fields before it, and no field may contain ':'.
        String[] components = locString.split(":");
        LocationKey locKey = new LocationKey();
        locKey.setOriginId(components[0].length() > 0 ? components[0] : null);
        locKey.setDestinationId(components[1].length() > 0 ? components[1] : null);
        locKey.setLineName(components[2].length() > 0 ? components[2] : null);
        locKey.setDirection(components[3].length() > 0 ? components[3] : null);
        locKey.setIndex(Integer.parseInt(components[4]));

        return locKey;
    }

    @Override
    @NonNull
    public String toString() {
        return (originId != null ? originId : "") + ":"
                + (destinationId != null ? destinationId : "") + ":"
                + (lineName != null ? lineName : "") + ":"
                + (direction != null ? direction : "") + ":"
                + index;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
