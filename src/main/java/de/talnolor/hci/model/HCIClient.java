/*
 * Describes a client as one object: an id, a type, an optional coordinate, several descriptive
 * strings, a userId and a numeric v. Each field is read and written through its own getter/setter
 * with no validation and no shared state. id and v have starting values, TALNOLOR and 0; all other
 * fields stay null until set.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIClient {

    /**
     * id defaults to TALNOLOR in both the annotation and the initializer. Keep the two matching.
     */
    @DefaultValue("TALNOLOR")
    @Expose
    private HCIClientId id = HCIClientId.TALNOLOR;
    @Expose
    private HCICoord pos;
    @Expose
    private String l;
    @Expose
    private String name;
    @Expose
    private String os;
    @Expose
    private String res;
    @Expose
    private String stats;
    @Expose
    private HCIClientType type;
    @Expose
    private String ua;
    @Expose
    @Extension("DYNAMO.1")
    private String userId;
    @DefaultValue("0")
    @Expose
    private Integer v = 0;

    @Nullable
    public HCICoord getPos() {
        return pos;
    }

    public void setPos(HCICoord value) {
        pos = value;
    }

    public HCIClientId getId() {
        return id;
    }

    public void setId(HCIClientId value) {
        id = value;
    }

    @Nullable
    public String getL() {
        return l;
    }

    public void setL(String value) {
        l = value;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    @Nullable
    public String getOs() {
        return os;
    }

    public void setOs(String value) {
        os = value;
    }

    @Nullable
    public String getRes() {
        return res;
    }

    public void setRes(String value) {
        res = value;
    }

    @Nullable
    public String getStats() {
        return stats;
    }

    public void setStats(String value) {
        stats = value;
    }

    public HCIClientType getType() {
        return type;
    }

    public void setType(@NonNull HCIClientType value) {
        type = value;
    }

    @Nullable
    public String getUa() {
        return ua;
    }

    public void setUa(String value) {
        ua = value;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        userId = value;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer value) {
        v = value;
    }

}
