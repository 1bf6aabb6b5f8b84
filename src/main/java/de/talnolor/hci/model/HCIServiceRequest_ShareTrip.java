/*
 * Carries a share-trip service request: mail and SMS payloads, both null until set, plus a
 * ctxRecon string.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_ShareTrip extends HCIServiceRequest {

    @Expose
    private HCIShareMail mail;
    @Expose
    private HCIShareSMS sms;
    @Expose
    private String ctxRecon;

    @Nullable
    public HCIShareMail getMail() {
        return mail;
    }

    public void setMail(HCIShareMail mail) {
        this.mail = mail;
    }

    @Nullable
    public HCIShareSMS getSms() {
        return sms;
    }

    public void setSms(HCIShareSMS sms) {
        this.sms = sms;
    }

    public String getCtxRecon() {
        return ctxRecon;
    }

    public void setCtxRecon(@NonNull String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

}
