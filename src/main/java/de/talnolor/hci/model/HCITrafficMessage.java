/*
 * Holds one traffic message: the tmid, name and desc strings, an avoided flag, the Integer fields
 * icoX and locX, an HCIPolylineGroup and a list of HCIMessageTagType values. All access goes
 * through plain getters and setters, and the flag and the tag list start non-null.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCITrafficMessage {

    @Expose
    private String tmid;
    @Expose
    private String name;
    @Expose
    private String desc;
    /**
     * Starts as false, in line with the annotation; setAvoided(null) still stores null, so
     * unboxing the getter's result can throw NullPointerException.
     */
    @DefaultValue("false")
    @Expose
    private Boolean avoided = false;
    /**
     * These Integers stay null until set, so readers must check them before unboxing.
     */
    @Expose
    private Integer icoX;
    @Expose
    private Integer locX;
    @Expose
    private HCIPolylineGroup polyG;
    @Expose
    private List<HCIMessageTagType> tagL = new ArrayList<>();

    public String getTmid() {
        return tmid;
    }

    public void setTmid(String tmid) {
        this.tmid = tmid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Boolean getAvoided() {
        return avoided;
    }

    public void setAvoided(Boolean avoided) {
        this.avoided = avoided;
    }

    public Integer getIcoX() {
        return icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public Integer getLocX() {
        return locX;
    }

    public void setLocX(Integer locX) {
        this.locX = locX;
    }

    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    /**
     * Hands back the live list, so adding tags through it changes this message.
     */
    public List<HCIMessageTagType> getTagL() {
        return tagL;
    }

    public void setTagL(List<HCIMessageTagType> tagL) {
        this.tagL = tagL;
    }

}
