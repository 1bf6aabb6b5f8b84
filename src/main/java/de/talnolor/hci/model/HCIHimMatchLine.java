/*
 * Holds one line record for the annotation-driven serializer through plain getter and setter pairs
 * that read or replace each field without checks. cat, name, op and pid start null, cls starts at
 * 0, isLine starts true, and noLineNameL starts as an empty list.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMatchLine {

    @Expose
    private String cat;
    @DefaultValue("0")
    @Expose
    private Integer cls = 0;
    @Expose
    @DefaultValue("true")
    private Boolean isLine = true;
    @Expose
    private String name;
    @Expose
    private String op;
    @Expose
    private List<String> noLineNameL = new ArrayList<String>();
    @Expose
    private String pid;

    /**
     * Returns the live list, not a copy; changes made through it alter this object.
     */
    public List<String> getNoLineNameL() {
        return this.noLineNameL;
    }

    public void setNoLineNameL(List<String> noLineNameL) {
        this.noLineNameL = noLineNameL;
    }

    @Nullable
    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public Integer getCls() {
        return cls;
    }

    public void setCls(Integer cls) {
        this.cls = cls;
    }

    public Boolean getIsLine() {
        return isLine;
    }

    public void setIsLine(Boolean isLine) {
        this.isLine = isLine;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    @Nullable
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

}
