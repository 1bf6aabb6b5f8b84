package de.talnolor;

public class AggregationOptions {

    /**
     * Whether the time comparator orders by departure times (else arrival times), and whether it
     * takes real-time values where present.
     */
    private boolean departure;
    private boolean realtime;

    /**
     * The setters return this so calls can be chained.
     */
    public AggregationOptions withDeparture(boolean departure) {
        this.departure = departure;
        return this;
    }

    public AggregationOptions withRealtime(boolean realtime) {
        this.realtime = realtime;
        return this;
    }

    public boolean isDeparture() {
        return departure;
    }

    public boolean isRealtime() {
        return realtime;
    }
}
