package de.talnolor.data;

/**
 * The Location2 implementation returns 0 and null when no journeys are set.
 */
public interface JourneyCollection {
    int size2();

    Journey get2(int index);
}
