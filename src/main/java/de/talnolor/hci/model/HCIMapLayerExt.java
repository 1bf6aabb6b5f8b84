package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

/**
 * Display flags for one map layer, which mapLayX locates in the layer data array.
 */
public class HCIMapLayerExt {

    /**
     * The index in the layer data array.
     */
    @Expose
    private Integer mapLayX;

    /**
     * Switches the layer whether routes can be requested.
     */
    @Expose
    @DefaultValue("true")
    private Boolean selectable = true;

    /**
     * If true all results from the layer are shown on start.
     */
    @Expose
    @DefaultValue("false")
    private Boolean show = false;

    @Nullable
    public Integer getMapLayX() {
        return mapLayX;
    }

    public void setMapLayX(Integer mapLayX) {
        this.mapLayX = mapLayX;
    }

    public Boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    public Boolean getShow() {
        return show;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

}
