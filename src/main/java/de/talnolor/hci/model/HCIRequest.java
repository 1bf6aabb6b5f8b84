/*
 * Models one request as a mutable bean: a list of service request frames plus auth, client,
 * extension, id, language, version and a formatted flag, each reached through a direct getter and
 * setter. No method validates or copies anything; the object just carries whatever the caller
 * stores.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIRequest {
    /**
     * Starts as an empty ArrayList, so getSvcReqL() returns a list unless setSvcReqL stored null.
     * Frames can be added straight to the returned list, since it is this field itself.
     */
    @Expose
    private List<HCIServiceRequestFrame> svcReqL = new ArrayList<>();
    @Expose
    private HCIAuth auth;
    @DefaultValue("false")
    @Expose
    private Boolean formatted = false;
    @Expose
    private HCIClient client;
    @Expose
    private HCIExtension ext;
    @Expose
    private String id;
    @Expose
    private String lang;
    @Expose
    private HCIVersion ver;

    public HCIRequest() {
    }

    public HCIAuth getAuth() {
        return this.auth;
    }

    public void setAuth(@NonNull HCIAuth auth) {
        this.auth = auth;
    }

    public HCIClient getClient() {
        return this.client;
    }

    public void setClient(@NonNull HCIClient client) {
        this.client = client;
    }

    public List<HCIServiceRequestFrame> getSvcReqL() {
        return this.svcReqL;
    }

    public void setSvcReqL(@NonNull List<HCIServiceRequestFrame> svcReqL) {
        this.svcReqL = svcReqL;
    }

    @Nullable
    public HCIExtension getExt() {
        return this.ext;
    }

    public void setExt(HCIExtension ext) {
        this.ext = ext;
    }

    public Boolean getFormatted() {
        return this.formatted;
    }

    public void setFormatted(Boolean formatted) {
        this.formatted = formatted;
    }

    @Nullable
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLang() {
        return this.lang;
    }

    public void setLang(@NonNull String lang) {
        this.lang = lang;
    }

    public HCIVersion getVer() {
        return this.ver;
    }

    public void setVer(@NonNull HCIVersion ver) {
        this.ver = ver;
    }
}
