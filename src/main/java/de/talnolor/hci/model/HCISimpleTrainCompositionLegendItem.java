/*
 * A legend entry made of three optional strings: id, refersTo and text. Every getter is @Nullable,
 * so a partly filled entry is valid and callers must check each field on its own.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCISimpleTrainCompositionLegendItem {

    @Expose
    private String id;

    @Expose
    private String refersTo;

    @Expose
    private String text;

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Nullable
    public String getRefersTo() {
        return refersTo;
    }

    public void setRefersTo(String refersTo) {
        this.refersTo = refersTo;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
