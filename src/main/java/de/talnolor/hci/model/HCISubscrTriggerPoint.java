package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCISubscrTriggerPoint {

    @Expose
    private HCILocation loc;
    @Expose
    private Integer proc;
    @Expose
    private String time;

    /**
     * 
     * @return
     *     The loc
     */
    public HCILocation getLoc() {
        return loc;
    }

    /**
     * 
     * @param loc
     *     The loc
     */
    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }

    /**
     * 
     * @return
     *     The proc
     */
    public Integer getProc() {
        return proc;
    }

    /**
     * 
     * @param proc
     *     The proc
     */
    public void setProc(@NonNull Integer proc) {
        this.proc = proc;
    }

    /**
     * 
     * @return
     *     The time
     */
    public String getTime() {
        return time;
    }

    /**
     * 
     * @param time
     *     The time
     */
    public void setTime(@NonNull String time) {
        this.time = time;
    }

}
