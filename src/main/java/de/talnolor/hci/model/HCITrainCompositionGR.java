/*
 * Small data holder of a string g, an Integer tcgX and a Boolean r that defaults to false, all
 * marked @Expose.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

/**
 * HCI.TrainCompositionGR
 */
public class HCITrainCompositionGR {

    @Expose
    private String g;
    @Expose
    private Integer tcgX;
    @DefaultValue("false")
    @Expose
    private Boolean r = false;

    /**
     * ('g')
     */
    public String getG() {
        return g;
    }

    /**
     * ('g')
     */
    public void setG(@NonNull String g) {
        this.g = g;
    }

    /**
     * Default: false ('r')
     */
    public Boolean getR() {
        return r;
    }

    /**
     * Default: false ('r')
     */
    public void setR(Boolean r) {
        this.r = r;
    }

    /**
     * ('tcgX')
     */
    public Integer getTcgX() {
        return tcgX;
    }

    /**
     * ('tcgX')
     */
    public void setTcgX(@NonNull Integer tcgX) {
        // tcgX is boxed and uninitialized, so getTcgX returns null until this setter runs, even
        // though callers are asked to pass a non-null value.
        this.tcgX = tcgX;
    }

}
