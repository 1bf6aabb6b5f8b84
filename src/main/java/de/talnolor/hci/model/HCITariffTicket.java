/*
 * Holds one ticket's fields: four strings, the Integer prc and an HCIExternalContent object. They
 * are reached through getters and setters, with no checks and no default values.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

public class HCITariffTicket {

    @Expose
    private String name;
    @Expose
    private String desc;
    @Expose
    private String cur;
    /**
     * Integer, so prc is null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    @Expose
    private Integer prc;
    @Expose
    private String shpCtx;
    /**
     * The setter keeps the given object reference, so later changes to that object are seen here.
     */
    @Expose
    private HCIExternalContent extCont;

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

    public String getCur() {
        return cur;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public Integer getPrc() {
        return prc;
    }

    public void setPrc(Integer prc) {
        this.prc = prc;
    }

    public String getShpCtx() {
        return shpCtx;
    }

    public void setShpCtx(String shpCtx) {
        this.shpCtx = shpCtx;
    }

    public HCIExternalContent getExtCont() {
        return extCont;
    }

    public void setExtCont(HCIExternalContent extCont) {
        this.extCont = extCont;
    }

}
