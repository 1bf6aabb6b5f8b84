/*
 * Plain data holder for one polyline: two HCIColor fields, several Integers, three lists, five
 * crdEnc strings, a delta flag and a style, each reached by a getter and setter with no logic
 * between them. The lists start empty, and each getter returns the stored list itself, so edits
 * made through a getter change this object. dim and sty start at the values their @DefaultValue
 * annotations name, so a new instance already carries them.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIPolyline {

    @Expose
    @Extension(value = "VAO.7")
    private HCIColor bg;
    @Expose
    @Extension(value = "VAO.7")
    private HCIColor brd;
    @Expose
    @Extension(value = "VAO.7")
    private Integer icoX;
    /**
     * The lists are created up front, so getAnnoL, getCrdNumL and getPpLocRefL return an empty
     * list rather than null unless a setter stores null.
     */
    @Expose
    private List<HCIAnnotationSegment> annoL = new ArrayList<HCIAnnotationSegment>();
    @Expose
    private List<Integer> crdNumL = new ArrayList<Integer>();
    /**
     * The five crdEnc strings are kept exactly as set; nothing here decodes or checks them.
     */
    @Expose
    private String crdEncDist;
    @Expose
    private String crdEncF;
    @Expose
    private String crdEncS;
    @Expose
    private String crdEncYX;
    @Expose
    private String crdEncZ;
    @Expose
    private Boolean delta;
    @Expose
    private List<HCIPolyPointLocationRef> ppLocRefL = new ArrayList<HCIPolyPointLocationRef>();
    @DefaultValue("2")
    @Expose
    private Integer dim = 2;
    @DefaultValue(value = "SOLID")
    @Expose
    @Extension(value = "VAO.7")
    private HCIPolylineStyleType sty = HCIPolylineStyleType.SOLID;

    public List<HCIAnnotationSegment> getAnnoL() {
        return annoL;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getAnnoL.
     */
    public void setAnnoL(List<HCIAnnotationSegment> annoL) {
        this.annoL = annoL;
    }

    @Nullable
    public HCIColor getBg() {
        return bg;
    }

    public void setBg(HCIColor bg) {
        this.bg = bg;
    }

    @Nullable
    public HCIColor getBrd() {
        return brd;
    }

    public void setBrd(HCIColor brd) {
        this.brd = brd;
    }

    public List<Integer> getCrdNumL() {
        return crdNumL;
    }

    public void setCrdNumL(List<Integer> crdNumL) {
        this.crdNumL = crdNumL;
    }

    public List<HCIPolyPointLocationRef> getPpLocRefL() {
        return ppLocRefL;
    }

    public void setPpLocRefL(List<HCIPolyPointLocationRef> ppLocRefL) {
        this.ppLocRefL = ppLocRefL;
    }

    @Nullable
    public String getCrdEncDist() {
        return crdEncDist;
    }

    public void setCrdEncDist(String crdEncDist) {
        this.crdEncDist = crdEncDist;
    }

    @Nullable
    public String getCrdEncF() {
        return crdEncF;
    }

    public void setCrdEncF(String crdEncF) {
        this.crdEncF = crdEncF;
    }

    @Nullable
    public String getCrdEncS() {
        return crdEncS;
    }

    public void setCrdEncS(String crdEncS) {
        this.crdEncS = crdEncS;
    }

    @Nullable
    public String getCrdEncYX() {
        return crdEncYX;
    }

    public void setCrdEncYX(String crdEncYX) {
        this.crdEncYX = crdEncYX;
    }

    @Nullable
    public String getCrdEncZ() {
        return crdEncZ;
    }

    public void setCrdEncZ(String crdEncZ) {
        this.crdEncZ = crdEncZ;
    }

    public Boolean getDelta() {
        return delta;
    }

    public void setDelta(@NonNull Boolean delta) {
        this.delta = delta;
    }

    public Integer getDim() {
        return dim;
    }

    public void setDim(Integer dim) {
        this.dim = dim;
    }

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public HCIPolylineStyleType getSty() {
        return sty;
    }

    public void setSty(HCIPolylineStyleType sty) {
        this.sty = sty;
    }

}
