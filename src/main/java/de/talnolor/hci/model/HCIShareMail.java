/*
 * Carries the four strings of a mail share: a comment, a receiving address, a sending address and
 * a sender name. Each string is exposed for serialization and set one by one through its own
 * setter.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIShareMail {

    @Expose
    private String comment;

    @Expose
    private String recvAddr;

    @Expose
    private String sendAddr;

    @Expose
    private String sendName;

    @Nullable
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRecvAddr() {
        return recvAddr;
    }

    public void setRecvAddr(@NonNull String recvAddr) {
        this.recvAddr = recvAddr;
    }

    @Nullable
    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    @Nullable
    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

}
