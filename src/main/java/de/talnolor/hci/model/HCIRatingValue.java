/*
 * One entry of HCIRating.valueL: a required key and an integer val, plus cnt, which starts at -1
 * to match its @DefaultValue.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIRatingValue {

    @DefaultValue(value = "-1")
    @Expose
    private Integer cnt = -1;
    @Expose
    private HCIRatingKey key;
    @Expose
    private Integer val;

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public HCIRatingKey getKey() {
        return key;
    }

    public void setKey(@NonNull HCIRatingKey key) {
        this.key = key;
    }

    public Integer getVal() {
        return val;
    }

    public void setVal(@NonNull Integer val) {
        this.val = val;
    }

}
