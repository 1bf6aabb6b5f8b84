package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

/**
 * A coordinate in integer units. x, y and z stay null until set.
 */
public class HCICoord {

    @Expose
    private Integer x;
    @Expose
    private Integer y;
    @Expose
    private Integer z;

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public Integer getZ() {
        return z;
    }

    public void setZ(Integer z) {
        this.z = z;
    }

}
