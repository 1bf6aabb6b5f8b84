/*
 * Request that carries a mail text with a sender address and a sender name, all strings exposed to
 * the JSON mapper.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_FeedbackMail extends HCIServiceRequest {

    @Expose
    private String mailText;

    @Expose
    private String sendAddr;

    @Expose
    private String sendName;


    @Nullable
    public String getMailText() {
        return this.mailText;
    }

    public void setMailText(String mailText) {
        this.mailText = mailText;
    }

    public String getSendAddr() {
        return this.sendAddr;
    }

    public void setSendAddr(@NonNull String sendAddr) {
        this.sendAddr = sendAddr;
    }

    @Nullable
    public String getSendName() {
        return this.sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

}
