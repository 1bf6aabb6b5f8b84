package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIEco {

    @DefaultValue("0.000000")
    @Expose
    private Double co2 = 0.0;
    @DefaultValue("0.000000")
    @Expose
    @Extension({"SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private Double co2f = 0.0;
    /**
     * The default is -1, not 0. Code that tests whether dist was filled must compare with -1,
     * since 0 can be a stored value.
     */
    @DefaultValue("-1")
    @Expose
    @Extension({"SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private Integer dist = -1;
    @DefaultValue("0.000000")
    @Expose
    private Double nmhc = 0.0;
    @DefaultValue("0.000000")
    @Expose
    private Double nox = 0.0;
    @DefaultValue("0.000000")
    @Expose
    private Double part = 0.0;
    @DefaultValue("0.000000")
    @Expose
    @Extension({"SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private Double part10 = 0.0;
    @DefaultValue("0.000000")
    @Expose
    private Double partV = 0.0;
    @DefaultValue("0.000000")
    @Expose
    private Double prime = 0.0;
    @DefaultValue("0.000000")
    @Expose
    @Extension({"SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private Double primef = 0.0;
    @DefaultValue("0.000000")
    @Expose
    private Double so2 = 0.0;
    @DefaultValue("PUT")
    @Expose
    @Extension({"SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private HCIEcoCarrierType type = HCIEcoCarrierType.PUT;
    @DefaultValue("0.000000")
    @Expose
    @Extension({"SBB.4", "SBB.5", "SBB.6", "SBB.7", "SBB.8", "SBB.9"})
    private Double ubp = 0.0;

    @DefaultValue("-1")
    @Expose
    @Extension({"MMILUX.1", "MMILUX.2"})
    private Integer rating = -1;

    /**
     * 
     * @return
     *     The co2
     */
    public Double getCo2() {
        return co2;
    }

    /**
     * 
     * @param co2
     *     The co2
     */
    public void setCo2(Double co2) {
        // No range check: negative, NaN or infinite values are stored as given.
        this.co2 = co2;
    }

    /**
     * 
     * @return
     *     The co2f
     */
    public Double getCo2f() {
        return co2f;
    }

    /**
     * 
     * @param co2f
     *     The co2f
     */
    public void setCo2f(Double co2f) {
        this.co2f = co2f;
    }

    /**
     * 
     * @return
     *     The dist
     */
    public Integer getDist() {
        return dist;
    }

    /**
     * 
     * @param dist
     *     The dist
     */
    public void setDist(Integer dist) {
        this.dist = dist;
    }

    /**
     * 
     * @return
     *     The nmhc
     */
    public Double getNmhc() {
        return nmhc;
    }

    /**
     * 
     * @param nmhc
     *     The nmhc
     */
    public void setNmhc(Double nmhc) {
        this.nmhc = nmhc;
    }

    /**
     * 
     * @return
     *     The nox
     */
    public Double getNox() {
        return nox;
    }

    /**
     * 
     * @param nox
     *     The nox
     */
    public void setNox(Double nox) {
        this.nox = nox;
    }

    /**
     * 
     * @return
     *     The part
     */
    public Double getPart() {
        return part;
    }

    /**
     * 
     * @param part
     *     The part
     */
    public void setPart(Double part) {
        this.part = part;
    }

    /**
     * 
     * @return
     *     The part10
     */
    public Double getPart10() {
        return part10;
    }

    /**
     * 
     * @param part10
     *     The part10
     */
    public void setPart10(Double part10) {
        this.part10 = part10;
    }

    /**
     * 
     * @return
     *     The partV
     */
    public Double getPartV() {
        return partV;
    }

    /**
     * 
     * @param partV
     *     The partV
     */
    public void setPartV(Double partV) {
        this.partV = partV;
    }

    /**
     * 
     * @return
     *     The prime
     */
    public Double getPrime() {
        return prime;
    }

    /**
     * 
     * @param prime
     *     The prime
     */
    public void setPrime(Double prime) {
        this.prime = prime;
    }

    /**
     * 
     * @return
     *     The primef
     */
    public Double getPrimef() {
        return primef;
    }

    /**
     * 
     * @param primef
     *     The primef
     */
    public void setPrimef(Double primef) {
        this.primef = primef;
    }

    /**
     * 
     * @return
     *     The so2
     */
    public Double getSo2() {
        return so2;
    }

    /**
     * 
     * @param so2
     *     The so2
     */
    public void setSo2(Double so2) {
        this.so2 = so2;
    }

    /**
     * 
     * @return
     *     The type
     */
    public HCIEcoCarrierType getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(HCIEcoCarrierType type) {
        this.type = type;
    }

    /**
     * 
     * @return
     *     The ubp
     */
    public Double getUbp() {
        return ubp;
    }

    /**
     * 
     * @param ubp
     *     The ubp
     */
    public void setUbp(Double ubp) {
        this.ubp = ubp;
    }

    /**
     * 
     * @return
     *     The rating
     */
    public Integer getRating() {
        return rating;
    }

    /**
     * 
     * @param rating
     *     The rating
     */
    public void setRating(Integer rating) {
        this.rating = rating;
    }
}
