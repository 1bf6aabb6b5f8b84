/*
 * Holds a course reply: an optional HCICommon, lists of edge polyline groups and journeys, a main
 * polyline, an HCIGeoRect, two optional integers and date and time strings. Every field is exposed
 * to the JSON mapping. Only the two lists have initializers; every other field starts null, which
 * is why their getters are marked @Nullable. Getters return the stored objects directly and
 * setters overwrite them unchecked.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyCourse extends HCIServiceResult {
    /**
     * common tables: stations, messages, ...
     */
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    /**
     * list of edge polylines
     */
    public List<HCIPolylineGroup> getEdgePolys() {
        return edgePolys;
    }

    public void setEdgePolys(List<HCIPolylineGroup> edgePolys) {
        this.edgePolys = edgePolys;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    /**
     * main polyline
     */
    @Nullable
    public HCIPolylineGroup getMainPoly() {
        return mainPoly;
    }

    public void setMainPoly(HCIPolylineGroup mainPoly) {
        this.mainPoly = mainPoly;
    }

    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    @Nullable
    public Integer getCrdSysX() {
        return crdSysX;
    }

    public void setCrdSysX(Integer crdSysX) {
        this.crdSysX = crdSysX;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public Integer getLayerX() {
        return layerX;
    }

    public void setLayerX(Integer layerX) {
        this.layerX = layerX;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Expose
    private HCICommon common;
    /**
     * edgePolys and jnyL both start as empty ArrayLists, so a fresh object returns empty lists;
     * the getters return these live lists, so changes by callers persist.
     */
    @Expose
    private List<HCIPolylineGroup> edgePolys = new ArrayList<>();
    @Expose
    private List<HCIJourney> jnyL = new ArrayList<>();
    /**
     * mainPoly and rect start null and stay null until the mapping or a setter assigns them.
     */
    @Expose
    private HCIPolylineGroup mainPoly;
    @Expose
    private HCIGeoRect rect;
    /**
     * crdSysX and layerX are boxed Integers with no default, so their getters return null when
     * unset; callers unboxing them must check for null first.
     */
    @Expose
    private Integer crdSysX;
    /**
     * date and time are kept as plain strings with no parsing in this class; both start null.
     */
    @Expose
    private String date;
    @Expose
    private Integer layerX;
    @Expose
    private String time;
}
