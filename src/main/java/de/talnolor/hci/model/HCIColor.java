/*
 * Holds four Integer channels whose initial values match their DefaultValue texts, so a fresh
 * instance written with the default-value exclusion becomes an empty JSON object.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

/**
 * An RGB colour with alpha. Alpha defaults to 255 (opaque), red, green and blue to 0.
 */
public class HCIColor {

    /**
     * 255 is given as the text "255", which the exclusion compares with the primitive's string
     * form, so an alpha of 255 is left out.
     */
    @DefaultValue("255")
    @Expose
    private Integer a = 255;
    @DefaultValue("0")
    @Expose
    private Integer r = 0;
    @DefaultValue("0")
    @Expose
    private Integer g = 0;
    @DefaultValue("0")
    @Expose
    private Integer b = 0;

    public Integer getA() {
        return a;
    }

    public void setA(Integer a) {
        this.a = a;
    }

    public Integer getR() {
        return r;
    }

    public void setR(Integer r) {
        this.r = r;
    }

    public Integer getG() {
        return g;
    }

    public void setG(Integer g) {
        this.g = g;
    }

    public Integer getB() {
        return b;
    }

    public void setB(Integer b) {
        this.b = b;
    }

}
