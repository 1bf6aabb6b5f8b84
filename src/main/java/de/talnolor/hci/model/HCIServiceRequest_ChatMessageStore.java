/*
 * Request holding a single HCIChatMessage to store. msg is null until setMsg runs, because
 * @NonNull on its parameter is a lint hint, not a runtime check.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_ChatMessageStore extends HCIServiceRequest {

    @Expose
    private HCIChatMessage msg;


    public HCIChatMessage getMsg() {
        return this.msg;
    }

    public void setMsg(@NonNull HCIChatMessage msg) {
        this.msg = msg;
    }

}
