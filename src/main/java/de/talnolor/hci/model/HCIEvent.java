/*
 * Holds one event record: several text fields, an Integer, a flag and a list of messages, each
 * with a getter and setter and nothing else. The Android nullness annotations sit on some setters
 * and getters only as hints; no setter checks its argument.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIEvent {

    @Expose
    private String catOut;
    @Expose
    private String desc;
    @Expose
    private String descAdd;
    @Expose
    private String extEvtId;
    @DefaultValue("false")
    @Expose
    private Boolean free = false;
    @Expose
    private Integer icoX;
    @Expose
    private String name;
    @Expose
    private String webview;
    /**
     * Starts as an empty mutable list. getMsgL hands out that same list, so adding to the result
     * changes this event, while setMsgL swaps the reference and may leave it null.
     */
    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public String getCatOut() {
        return catOut;
    }

    public void setCatOut(@NonNull String catOut) {
        this.catOut = catOut;
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Nullable
    public String getDescAdd() {
        return descAdd;
    }

    public void setDescAdd(String descAdd) {
        this.descAdd = descAdd;
    }

    public String getExtEvtId() {
        return extEvtId;
    }

    public void setExtEvtId(@NonNull String extEvtId) {
        this.extEvtId = extEvtId;
    }

    public Boolean getFree() {
        return free;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @Nullable
    public String getWebview() {
        return webview;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }
}
