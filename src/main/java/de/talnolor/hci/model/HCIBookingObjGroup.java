/*
 * Holds an exposed string P, a list of HCIBookingObj and a list of nested groups; both lists start
 * empty, and the setters replace them with whatever list is given.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIBookingObjGroup {

    @Expose
    private String P;
    @Expose
    private List<HCIBookingObj> BOL = new ArrayList<>();
    /**
     * Elements are of this same type, so groups can nest into a tree of any depth.
     */
    @Expose
    private List<HCIBookingObjGroup> BOGL = new ArrayList<>();

    public String getP() {
        return P;
    }

    public void setP(String P) {
        this.P = P;
    }

    public List<HCIBookingObj> getBOL() {
        return BOL;
    }

    public void setBOL(List<HCIBookingObj> BOL) {
        this.BOL = BOL;
    }

    public List<HCIBookingObjGroup> getBOGL() {
        return BOGL;
    }

    public void setBOGL(List<HCIBookingObjGroup> BOGL) {
        this.BOGL = BOGL;
    }

}
