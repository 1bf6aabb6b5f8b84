package de.talnolor.data;

public interface Leg extends JourneyCollection {
    Location2 getLocation();

    String getDeparturePlatform();

    String getArrivalPlatform();

    boolean isArrivalPlatformChanged();

    boolean isDeparturePlatformChanged();

    /**
     * Minute values may be -1; getTransferTime then falls back to the other values.
     */
    int getArrivalTime();

    int getDepartureTime();

    int getRealtimeArrival();

    int getRealtimeDeparture();

    boolean isReachable();

    boolean isRequested();

    ValueList<Labeled> getStops();

    boolean isRealtime();

    boolean hasWarning();

    boolean isAdditionalStop();

    int getDepartureTimezoneOffset();

    int getArrivalTimezoneOffset();

    int getArrivalTimeColor();

    int getDepartureTimeColor();

    // The stop as older callers read it. The getters above keep their meaning as the JSON form
    // (StopJson) and the HCI stops store it: isRealtime and hasWarning the cancellations.

    /** Whether the departure is cancelled; same as {@link #isRealtime()}. */
    default boolean isDepartureCancelled() {
        return isRealtime();
    }

    /** Whether the arrival is cancelled; same as {@link #hasWarning()}. */
    default boolean isArrivalCancelled() {
        return hasWarning();
    }
}
