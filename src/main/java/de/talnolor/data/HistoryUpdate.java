package de.talnolor.data;

/**
 * The answer of the server for one stored location that was sent to be brought up to date: the key
 * it was sent under, whether it is still valid, was updated or is broken, and the location as the
 * server knows it now (null if the server sent none).
 */
public class HistoryUpdate {
    private final String key;
    private final TalnolorDataTypes.RevitalisationState state;
    private final Location2 location;

    public HistoryUpdate(String key, TalnolorDataTypes.RevitalisationState state, Location2 location) {
        this.key = key;
        this.state = state;
        this.location = location;
    }

    public String getKey() {
        return key;
    }

    public TalnolorDataTypes.RevitalisationState getState() {
        return state;
    }

    public Location2 getLocation() {
        return location;
    }
}
