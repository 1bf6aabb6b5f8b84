/*
 * Pairs an HCISubscrChannelOptionType with a string value. Both setters declare @NonNull and
 * neither field has a default, so both are null until set or deserialized.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCISubscrChannelOption {

    @Expose
    private HCISubscrChannelOptionType type;

    @Expose
    private String value;

    public HCISubscrChannelOptionType getType() {
        return type;
    }

    public void setType(@NonNull HCISubscrChannelOptionType type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(@NonNull String value) {
        this.value = value;
    }

}
