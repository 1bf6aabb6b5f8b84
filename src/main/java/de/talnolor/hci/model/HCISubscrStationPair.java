/*
 * Describes one station pair: a stop, an optional direction stop and a flag for both directions,
 * stored as plain fields behind getters and setters.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCISubscrStationPair {

    /**
     * Boxed Boolean defaulting to false; setBothDir(null) makes getBothDir return null, and
     * testing that in an if would throw on unboxing.
     */
    @Expose
    @DefaultValue("false")
    private Boolean bothDir = false;
    @Expose
    private HCILocation dirStop;
    @Expose
    private HCILocation stop;

    /**
     * 
     * @return
     *     The bothDir
     */
    public Boolean getBothDir() {
        return bothDir;
    }

    /**
     * 
     * @param bothDir
     *     The bothDir
     */
    public void setBothDir(Boolean bothDir) {
        this.bothDir = bothDir;
    }

    /**
     * 
     * @return
     *     The dirStop
     */
    @Nullable
    public HCILocation getDirStop() {
        // Null when no direction stop was set.
        return dirStop;
    }

    /**
     * 
     * @param dirStop
     *     The dirStop
     */
    public void setDirStop(HCILocation dirStop) {
        this.dirStop = dirStop;
    }

    /**
     * 
     * @return
     *     The stop
     */
    public HCILocation getStop() {
        return stop;
    }

    /**
     * 
     * @param stop
     *     The stop
     */
    public void setStop(@NonNull HCILocation stop) {
        this.stop = stop;
    }

}
