/*
 * Holds one Integer prodX, marked @Expose, which stays null until set, with plain accessors.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

public class HCILine {

    @Expose
    private Integer prodX;

    public Integer getProdX() {
        return prodX;
    }

    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

}
