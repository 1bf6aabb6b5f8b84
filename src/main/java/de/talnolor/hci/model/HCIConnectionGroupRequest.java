/*
 * Holds an id and an autosend flag, both marked @Expose. The fields start null and change only
 * through setters that take @NonNull arguments.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIConnectionGroupRequest {

    @Expose
    private String id;

    @Expose
    private Boolean autosend;


    /**
     * Returns the boxed Boolean, so callers that unbox it must handle null until setAutosend has
     * run.
     */
    public Boolean getAutosend() {
        return autosend;
    }

    /**
     * 
     * @param autosend
     *     The autosend
     */
    public void setAutosend(@NonNull Boolean autosend) {
        this.autosend = autosend;
    }

    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

}
