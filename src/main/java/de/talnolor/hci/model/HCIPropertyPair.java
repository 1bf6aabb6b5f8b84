/*
 * Holds a pair of two Strings, k and v, both set through @NonNull setters but null until then.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIPropertyPair {

    @Expose
    private String k;
    @Expose
    private String v;

    public String getK() {
        return k;
    }

    public void setK(@NonNull String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(@NonNull String v) {
        this.v = v;
    }

}
