/*
 * Holds the parameters of a journey tree request: an optional rect or ring area, an optional pid,
 * two filter lists that start empty, an Integer getChilds starting at -1, and three Boolean flags.
 * Each method reads or writes one field directly, without checks, so any field may be set in any
 * order.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyTree extends HCIServiceRequest {

    @Expose
    private HCIGeoRect rect;

    @Expose
    private HCIGeoRing ring;

    @DefaultValue("-1")
    @Expose
    private Integer getChilds = -1;

    /**
     * getHIM and getStatus start true, while getParent starts false.
     */
    @DefaultValue("true")
    @Expose
    private Boolean getHIM = true;

    @DefaultValue("false")
    @Expose
    private Boolean getParent = false;

    @DefaultValue("true")
    @Expose
    private Boolean getStatus = true;

    /**
     * himFltrL holds HCIHimFilter entries and is separate from jnyFltrL; each list starts empty.
     */
    @Expose
    private List<HCIHimFilter> himFltrL = new ArrayList<>();

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private String pid;

    /**
     * @return userRQ.himFltrL
     */
    public List<HCIHimFilter> getHimFltrL() {
        // Returns the stored list, so additions made through the result go straight into this
        // request.
        return himFltrL;
    }

    /**
     * @param himFltrL userRQ.himFltrL
     */
    public void setHimFltrL(List<HCIHimFilter> himFltrL) {
        this.himFltrL = himFltrL;
    }

    /**
     * @return userRQ.jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * @param jnyFltrL userRQ.jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * @return userRQ.rect
     */
    @Nullable
    public HCIGeoRect getRect() {
        return rect;
    }

    /**
     * @param rect userRQ.rect
     */
    public void setRect(HCIGeoRect rect) {
        this.rect = rect;
    }

    /**
     * @return userRQ.ring
     */
    @Nullable
    public HCIGeoRing getRing() {
        return ring;
    }

    /**
     * @param ring userRQ.ring
     */
    public void setRing(HCIGeoRing ring) {
        this.ring = ring;
    }

    /**
     * @return userRQ.getChilds
     */
    public Integer getGetChilds() {
        // Unboxing the result to an int throws if setGetChilds(null) was called.
        return getChilds;
    }

    /**
     * @param getChilds userRQ.getChilds
     */
    public void setGetChilds(Integer getChilds) {
        this.getChilds = getChilds;
    }

    /**
     * @return userRQ.getHIM
     */
    public Boolean getGetHIM() {
        return getHIM;
    }

    /**
     * @param getHIM userRQ.getHIM
     */
    public void setGetHIM(Boolean getHIM) {
        this.getHIM = getHIM;
    }

    /**
     * @return userRQ.getParent
     */
    public Boolean getGetParent() {
        return getParent;
    }

    /**
     * @param getParent userRQ.getParent
     */
    public void setGetParent(Boolean getParent) {
        this.getParent = getParent;
    }

    /**
     * @return userRQ.getStatus
     */
    public Boolean getGetStatus() {
        return getStatus;
    }

    /**
     * @param getStatus userRQ.getStatus
     */
    public void setGetStatus(Boolean getStatus) {
        this.getStatus = getStatus;
    }

    /**
     * @return userRQ.pid
     */
    @Nullable
    public String getPid() {
        return pid;
    }

    /**
     * @param pid userRQ.pid
     */
    public void setPid(String pid) {
        // Stores the argument directly; pid stays null until this is called.
        this.pid = pid;
    }
}
