/*
 * Holds authentication fields, each read and written through its own getter/setter pair with no
 * checks or conversion. Every field starts null. Only type has a getter that is not marked
 * @Nullable, and its setter is the only one that asks for a non-null value.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIAuth {

    @Expose
    private String aid;
    @Expose
    private String hash;
    @Expose
    private String mac;
    @Expose
    private String mic;
    @Expose
    private String pw;
    @Expose
    private HCIAuthType type;
    @Expose
    private String user;

    @Nullable
    public String getAid() {
        return aid;
    }

    public void setAid(String value) {
        aid = value;
    }

    @Nullable
    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        hash = value;
    }

    @Nullable
    public String getMac() {
        return mac;
    }

    public void setMac(String value) {
        mac = value;
    }

    @Nullable
    public String getMic() {
        return mic;
    }

    public void setMic(String value) {
        mic = value;
    }

    @Nullable
    public String getPw() {
        return pw;
    }

    public void setPw(String value) {
        pw = value;
    }

    public HCIAuthType getType() {
        return type;
    }

    public void setType(@NonNull HCIAuthType value) {
        type = value;
    }

    @Nullable
    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        user = value;
    }

}
