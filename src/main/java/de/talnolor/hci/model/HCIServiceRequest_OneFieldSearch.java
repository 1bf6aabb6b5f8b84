package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Performs an global location search for the query string.
 * In contrast to the LocMatch service this Service returns a combined list
 * of all matching locations types (stations, addresses, POIs).
 */
public class HCIServiceRequest_OneFieldSearch extends HCIServiceRequest {

    @Expose
    private List<HCIOneFieldSearchRequestType> type = new ArrayList<>();

    @DefaultValue("false")
    @Expose
    private Boolean ignoreLang = false;

    @Expose
    private String input;

    @DefaultValue("5")
    @Expose
    private Integer maxLoc = 5;

    @Expose
    private HCICoord pos;

    @Nullable
    public HCICoord getPos() {
        return pos;
    }

    public void setPos(HCICoord pos) {
        this.pos = pos;
    }

    public List<HCIOneFieldSearchRequestType> getType() {
        return type;
    }

    public void setType(List<HCIOneFieldSearchRequestType> type) {
        this.type = type;
    }

    public Boolean getIgnoreLang() {
        return ignoreLang;
    }

    /**
     * If set to true, searches for transliterated location names too. Warning: Availability in
     * mapName is extremely limited. Renders your input to a POI-Search if true.
     */
    public void setIgnoreLang(Boolean ignoreLang) {
        this.ignoreLang = ignoreLang;
    }

    public String getInput() {
        // Null until setInput is called, even though setInput takes only non-null values.
        return input;
    }

    /**
     * If input-String contains the char '@', renders your input to postcode-POI-Search
     */
    public void setInput(@NonNull String input) {
        this.input = input;
    }

    public Integer getMaxLoc() {
        // 5 unless changed. Passing null to setMaxLoc replaces it, so the getter can then return
        // null.
        return maxLoc;
    }

    public void setMaxLoc(Integer maxLoc) {
        this.maxLoc = maxLoc;
    }
}
