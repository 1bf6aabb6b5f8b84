/*
 * Holds three Integer fields and a type as a plain bean whose getters and setters read and write
 * them directly, with no checks or derived values.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

@SuppressWarnings("all")
public class HCITariffRef {

    @Expose
    private Integer fareSetX;
    @Expose
    private Integer fareX;
    @Expose
    private Integer ticketX;
    @Expose
    private HCITariffRefType type;

    public Integer getFareSetX() {
        return fareSetX;
    }

    public void setFareSetX(@NonNull Integer fareSetX) {
        this.fareSetX = fareSetX;
    }

    @Nullable
    public Integer getFareX() {
        return fareX;
    }

    public void setFareX(Integer fareX) {
        this.fareX = fareX;
    }

    @Nullable
    public Integer getTicketX() {
        return ticketX;
    }

    public void setTicketX(Integer ticketX) {
        this.ticketX = ticketX;
    }

    public HCITariffRefType getType() {
        return type;
    }

    public void setType(@NonNull HCITariffRefType type) {
        this.type = type;
    }
}
