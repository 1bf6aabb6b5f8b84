/*
 * Holds one pair of strings, N and V, with plain accessors. setN is marked @NonNull and getV
 * @Nullable, though neither is checked.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIFareNamedValue {

    @Expose
    private String N;
    @Expose
    private String V;

    public String getN() {
        return N;
    }

    public void setN(@NonNull String n) {
        this.N = n;
    }

    @Nullable
    public String getV() {
        return V;
    }

    public void setV(String v) {
        this.V = v;
    }

}
