/*
 * Holds one boxed Integer that starts null, so getHimX can return null even though setHimX marks
 * its argument @NonNull.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIJourneyHimMsg {

    @Expose
    private Integer himX;

    public Integer getHimX() {
        return himX;
    }

    public void setHimX(@NonNull Integer himX) {
        this.himX = himX;
    }

}
