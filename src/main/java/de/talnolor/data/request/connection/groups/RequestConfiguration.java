package de.talnolor.data.request.connection.groups;

/**
 * One connection request shared by the groups of ConnectionGroupConfigurations: its id and
 * whether it is sent at once with the search.
 */
public class RequestConfiguration {
    private String id;
    private boolean autosend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAutosend() {
        return autosend;
    }

    /** A null value (not sent by the server) counts as false. */
    public void setAutosend(Boolean autosend) {
        this.autosend = autosend != null && autosend;
    }
}
