/*
 * Holds a required ctx string, an optional conId and a behaviour rBhv that starts at
 * HCIReconstructionBehaviour.OC, as its @DefaultValue names.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIReconstruction {

    @Expose
    private String conId;
    @Expose
    private String ctx;
    @DefaultValue(value = "OC")
    @Expose
    private HCIReconstructionBehaviour rBhv = HCIReconstructionBehaviour.OC;

    @Nullable
    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public String getCtx() {
        return ctx;
    }

    public void setCtx(@NonNull String ctx) {
        this.ctx = ctx;
    }

    public HCIReconstructionBehaviour getRBhv() {
        return rBhv;
    }

    /**
     * Accepts null, which replaces the OC start value.
     */
    public void setRBhv(HCIReconstructionBehaviour rBhv) {
        this.rBhv = rBhv;
    }

}
