/*
 * Status data that HCIProduct keeps in its stat field: five Integer values with plain getters and
 * setters, all marked @Expose.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIProductStatus {

    @DefaultValue("0")
    @Expose
    private Integer cnt = 0;
    @DefaultValue("0")
    @Expose
    private Integer ont = 0;
    @DefaultValue("0")
    @Expose
    private Integer cncl = 0;
    @Expose
    private Integer himIcoX;
    @Expose
    private Integer rtIcoX;

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public Integer getOnt() {
        return ont;
    }

    public void setOnt(Integer ont) {
        this.ont = ont;
    }

    public Integer getCncl() {
        return cncl;
    }

    public void setCncl(Integer cncl) {
        this.cncl = cncl;
    }

    public Integer getHimIcoX() {
        return himIcoX;
    }

    public void setHimIcoX(Integer himIcoX) {
        this.himIcoX = himIcoX;
    }

    public Integer getRtIcoX() {
        return rtIcoX;
    }

    public void setRtIcoX(Integer rtIcoX) {
        this.rtIcoX = rtIcoX;
    }

}
