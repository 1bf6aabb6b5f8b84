/*
 * Data holder for one product as exchanged in JSON: four strings, three integers, a context and a
 * status object, and two lists, all marked @Expose and read and written only through plain getters
 * and setters. Its link to the other shown types is stat, an HCIProductStatus.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIProduct {

    @Expose
    private String name;
    @Expose
    private String nameS;
    @Expose
    private String number;
    @Expose
    private String pid;
    @DefaultValue("0")
    @Expose
    private Integer cls = 0;
    @Expose
    private Integer icoX;
    @Expose
    private Integer oprX;
    @Expose
    private HCIContextProduct prodCtx;
    @Expose
    private HCIProductStatus stat;
    /**
     * Both lists start empty, so a new product can be iterated without a null check; setMsgL and
     * setHimIdL replace the list reference itself.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();
    @Expose
    private List<String> himIdL = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameS() {
        return nameS;
    }

    public void setNameS(String nameS) {
        this.nameS = nameS;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Integer getCls() {
        return cls;
    }

    public void setCls(Integer cls) {
        this.cls = cls;
    }

    public Integer getIcoX() {
        return icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public Integer getOprX() {
        return oprX;
    }

    public void setOprX(Integer oprX) {
        this.oprX = oprX;
    }

    public HCIContextProduct getProdCtx() {
        return prodCtx;
    }

    public void setProdCtx(HCIContextProduct prodCtx) {
        this.prodCtx = prodCtx;
    }

    public HCIProductStatus getStat() {
        return stat;
    }

    public void setStat(HCIProductStatus stat) {
        this.stat = stat;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public List<String> getHimIdL() {
        return himIdL;
    }

    public void setHimIdL(List<String> himIdL) {
        this.himIdL = himIdL;
    }

}
