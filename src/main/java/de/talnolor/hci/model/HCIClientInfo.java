/*
 * Holds a code with an optional message and URL, each stored and returned as-is.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIClientInfo {

    @Expose
    private HCIClientInfoCode code;
    @Expose
    private String msg;
    @Expose
    private String url;

    public HCIClientInfoCode getCode() {
        return code;
    }

    public void setCode(@NonNull HCIClientInfoCode value) {
        code = value;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }

    public void setMsg(String value) {
        msg = value;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        url = value;
    }

}
