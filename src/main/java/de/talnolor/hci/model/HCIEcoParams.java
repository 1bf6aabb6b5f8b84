/*
 * Holds a set of options, each a boxed Boolean or an enum from the same package, with plain
 * getters and setters and no logic or checks between them. Every field starts at the value its
 * @DefaultValue text names and is marked @Expose, but only some fields carry @Extension tags, so
 * the options are not all tagged alike. An instance only holds values: nothing here reads one
 * field to set another, so callers may set fields in any order.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIEcoParams {

    @DefaultValue("avg")
    @Expose
    @Extension("NSB.1")
    private HCIEcoAircraftFleet airFleet = HCIEcoAircraftFleet.AVG;
    @DefaultValue("true")
    @Expose
    @Extension({"SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private Boolean car = true;
    @DefaultValue("std")
    @Expose
    @Extension("NSB.1")
    private HCIEcoElectricitySource elSrc = HCIEcoElectricitySource.STD;
    /**
     * flt lists one more extension tag than car, fltLoad and optCarST, which share the same six.
     */
    @DefaultValue("true")
    @Expose
    @Extension({"NSB.1", "SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private Boolean flt = true;
    @DefaultValue("both")
    @Expose
    private HCIEcoFlightFeeder fltFeed = HCIEcoFlightFeeder.BOTH;
    @DefaultValue("avg")
    @Expose
    @Extension({"SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private HCIEcoFltLoad fltLoad = HCIEcoFltLoad.AVG;
    @DefaultValue("false")
    @Expose
    @Extension({"SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private Boolean optCarST = false;
    @DefaultValue("avg")
    @Expose
    private HCIEcoPTLoad ptLoad = HCIEcoPTLoad.AVG;
    @DefaultValue("medium")
    @Expose
    private HCIEcoVehicleClass vhclCls = HCIEcoVehicleClass.MEDIUM;
    @DefaultValue("gas_conv")
    @Expose
    private HCIEcoVehicleEngine vhclEng = HCIEcoVehicleEngine.GAS_CONV;
    @DefaultValue("avg")
    @Expose
    private HCIEcoVehicleLoad vhclLoad = HCIEcoVehicleLoad.AVG;

    /**
     * Setters store the argument as given, null included, so a getter can return null even though
     * every field starts non-null. Callers unboxing getCar, getFlt or getOptCarST should allow for
     * that.
     */
    public HCIEcoAircraftFleet getAirFleet() {
        return airFleet;
    }

    public void setAirFleet(HCIEcoAircraftFleet airFleet) {
        this.airFleet = airFleet;
    }

    public Boolean getCar() {
        return car;
    }

    public void setCar(Boolean car) {
        this.car = car;
    }

    public HCIEcoElectricitySource getElSrc() {
        return elSrc;
    }

    public void setElSrc(HCIEcoElectricitySource elSrc) {
        this.elSrc = elSrc;
    }

    public Boolean getFlt() {
        return flt;
    }

    public void setFlt(Boolean flt) {
        this.flt = flt;
    }

    public HCIEcoFlightFeeder getFltFeed() {
        return fltFeed;
    }

    public void setFltFeed(HCIEcoFlightFeeder fltFeed) {
        this.fltFeed = fltFeed;
    }

    public HCIEcoFltLoad getFltLoad() {
        return fltLoad;
    }

    public void setFltLoad(HCIEcoFltLoad fltLoad) {
        this.fltLoad = fltLoad;
    }

    public Boolean getOptCarST() {
        return optCarST;
    }

    public void setOptCarST(Boolean optCarST) {
        this.optCarST = optCarST;
    }

    public HCIEcoPTLoad getPtLoad() {
        return ptLoad;
    }

    public void setPtLoad(HCIEcoPTLoad ptLoad) {
        this.ptLoad = ptLoad;
    }

    public HCIEcoVehicleClass getVhclCls() {
        return vhclCls;
    }

    public void setVhclCls(HCIEcoVehicleClass vhclCls) {
        this.vhclCls = vhclCls;
    }

    public HCIEcoVehicleEngine getVhclEng() {
        return vhclEng;
    }

    public void setVhclEng(HCIEcoVehicleEngine vhclEng) {
        this.vhclEng = vhclEng;
    }

    public HCIEcoVehicleLoad getVhclLoad() {
        return vhclLoad;
    }

    public void setVhclLoad(HCIEcoVehicleLoad vhclLoad) {
        this.vhclLoad = vhclLoad;
    }

}
