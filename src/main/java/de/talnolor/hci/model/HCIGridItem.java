/*
 * Holds a grid position by column and row plus a list of integers, all marked @Expose, with plain
 * accessors and no validation.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIGridItem {

    /**
     * Column and row start at 0 and remL at an empty list, so a fresh item holds no nulls.
     */
    @DefaultValue("0")
    @Expose
    private Integer col = 0;
    @DefaultValue("0")
    @Expose
    private Integer row = 0;
    @Expose
    private List<Integer> remL = new ArrayList<>();

    public Integer getCol() {
        return col;
    }

    public void setCol(Integer col) {
        this.col = col;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public List<Integer> getRemL() {
        return remL;
    }

    public void setRemL(List<Integer> remL) {
        this.remL = remL;
    }

}
