/*
 * Enumerates delay placements, each with a fixed integer id (0, 1, 2) that is used to convert to
 * and from stored numbers.
 */
package de.talnolor.ui.view;

public enum DelayPosition {
    SAME_LINE(0),
    NEW_LINE(1),
    AUTO(2);

    private final int value;
    DelayPosition(int value) {this.value = value;}
    public int getValue(){return this.value;}

    public static DelayPosition fromValue(int value) {
        for(DelayPosition item : values()) {
            if(item.getValue() == value) {
                return item;
            }
        }
        // Any id outside 0 to 2 fails here.
        throw new IllegalArgumentException("Invalid DelayPosition! ID was " + value);
    }
}
