package de.talnolor.data;

public interface Leg extends JourneyCollection {
    Location2 getProduct();

    String getNameText();

    String getDirectionText();

    boolean isCancelled();

    boolean isPartCancelled();

    /**
     * Minute values may be -1; getTransferTime then falls back to the other values.
     */
    int getDepartureMinutes();

    int getArrivalMinutes();

    int getPlannedDeparture();

    int getPlannedArrival();

    boolean isReachable();

    boolean isRequested();

    ValueList<Labeled> getStops();

    boolean isRealtime();

    boolean hasWarning();

    boolean isHighlighted();

    int getDelay();

    int getDepartureDelay();

    int getArrivalDelay();

    int getCapacity();

}
