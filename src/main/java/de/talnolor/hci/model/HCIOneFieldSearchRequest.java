/*
 * Request body with a type code and two integer lists, depLocRefL and arrLocRefL, all marked
 * @Expose.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIOneFieldSearchRequest {

    @Expose
    private HCIOneFieldSearchRequestType type;
    @Expose
    private List<Integer> depLocRefL = new ArrayList<>();
    @Expose
    private List<Integer> arrLocRefL = new ArrayList<>();

    public HCIOneFieldSearchRequestType getType() {
        return type;
    }

    public void setType(HCIOneFieldSearchRequestType type) {
        this.type = type;
    }

    public List<Integer> getDepLocRefL() {
        return depLocRefL;
    }

    public void setDepLocRefL(List<Integer> depLocRefL) {
        this.depLocRefL = depLocRefL;
    }

    public List<Integer> getArrLocRefL() {
        return arrLocRefL;
    }

    public void setArrLocRefL(List<Integer> arrLocRefL) {
        this.arrLocRefL = arrLocRefL;
    }

}
