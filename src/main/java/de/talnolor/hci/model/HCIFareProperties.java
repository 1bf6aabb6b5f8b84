/*
 * Holds a flat set of fare fields: a list of HCIFareNamedValue pairs, four strings, six Integers
 * and two Booleans, each with a getter and setter and no logic. Every Integer starts at 0 and
 * every Boolean at false, matching its @DefaultValue text, while the four strings start null.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIFareProperties {

    /**
     * NV starts as an empty mutable list. getNV returns that same list, so adding entries to the
     * result changes this object, and setNV may replace it with null.
     */
    @Expose
    private List<HCIFareNamedValue> NV = new ArrayList<>();
    @Expose
    private String CC;
    @Expose
    private String CF;
    @Expose
    private String DF;
    @DefaultValue("0")
    @Expose
    private Integer FC = 0;
    @DefaultValue("false")
    @Expose
    private Boolean IR = false;
    @DefaultValue("0")
    @Expose
    private Integer LA = 0;
    @DefaultValue("0")
    @Expose
    private Integer LN = 0;
    @DefaultValue("0")
    @Expose
    private Integer PS = 0;
    @Expose
    private String RC;
    @DefaultValue("false")
    @Expose
    private Boolean TF = false;
    @DefaultValue("0")
    @Expose
    private Integer UA = 0;
    @DefaultValue("0")
    @Expose
    private Integer UN = 0;

    /**
     * Setters store whatever they get, null included, so the numeric and flag getters are non-null
     * only until a caller sets null.
     */
    public List<HCIFareNamedValue> getNV() {
        return NV;
    }

    public void setNV(List<HCIFareNamedValue> namedValues) {
        this.NV = namedValues;
    }

    @Nullable
    public String getCC() {
        return CC;
    }

    public void setCC(String cc) {
        this.CC = cc;
    }

    @Nullable
    public String getCF() {
        return CF;
    }

    public void setCF(String cf) {
        this.CF = cf;
    }

    @Nullable
    public String getDF() {
        return DF;
    }

    public void setDF(String df) {
        this.DF = df;
    }

    public Integer getFC() {
        return FC;
    }

    public void setFC(Integer fc) {
        this.FC = fc;
    }

    public Boolean getIR() {
        return IR;
    }

    public void setIR(Boolean ir) {
        this.IR = ir;
    }

    public Integer getLA() {
        return LA;
    }

    public void setLA(Integer la) {
        this.LA = la;
    }

    public Integer getLN() {
        return LN;
    }

    public void setLN(Integer ln) {
        this.LN = ln;
    }

    public Integer getPS() {
        return PS;
    }

    public void setPS(Integer ps) {
        this.PS = ps;
    }

    @Nullable
    public String getRC() {
        return RC;
    }

    public void setRC(String rc) {
        this.RC = rc;
    }

    public Boolean getTF() {
        return TF;
    }

    public void setTF(Boolean tf) {
        this.TF = tf;
    }

    public Integer getUA() {
        return UA;
    }

    public void setUA(Integer ua) {
        this.UA = ua;
    }

    public Integer getUN() {
        return UN;
    }

    public void setUN(Integer un) {
        this.UN = un;
    }

}
