/*
 * Describes one car through an attribute list, a number, a sect string and an Integer type, all
 * exposed for serialization.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISimpleTrainCompositionCar {

    /**
     * Starts as an empty list, so getAttrL returns a list that can be iterated without a null
     * check, unless setAttrL was given null.
     */
    @Expose
    private List<HCITrainCompositionA> attrL = new ArrayList<HCITrainCompositionA>();

    @Expose
    private String number;

    @Expose
    private String sect;

    @Expose
    private Integer type;

    public List<HCITrainCompositionA> getAttrL() {
        return attrL;
    }

    public void setAttrL(List<HCITrainCompositionA> attrL) {
        this.attrL = attrL;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Nullable
    public String getSect() {
        return sect;
    }

    public void setSect(String sect) {
        this.sect = sect;
    }

    /**
     * This is a boxed Integer that may be null. Unboxing it into an int without a check throws
     * NullPointerException.
     */
    @Nullable
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
