package de.talnolor.data.request;

/**
 * The action of a grid cell (TransportLeg): a value that must be non-empty for the cell to act, and
 * the target (the app) that the cell opens.
 */
public class RequestFilter {
    private final String value;
    private final String target;

    public RequestFilter(String value, String target) {
        this.value = value;
        this.target = target;
    }

    public String getValue() {
        return value;
    }

    public String getTarget() {
        return target;
    }
}
