/*
 * Holds a login result's serializable fields: the list of logged-in clients, a server time and a
 * validity end time, each read back through a getter.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class AbstractLoginResultData {
    @Expose
    private List<String> loggedInClients;

    @Expose
    private Long          serverTime;

    @Expose
    private Long          validUntil;

    /**
     * Starts with an empty client list and zero times, so the getters return non-null values
     * unless the fields are later overwritten.
     */
    AbstractLoginResultData() {
        loggedInClients = new ArrayList<>();
        serverTime = 0L;
        validUntil = 0L;
    }

    public List<String> getLoggedInClients() {
        return loggedInClients;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public Long getValidUntil() {
        return validUntil;
    }
}
