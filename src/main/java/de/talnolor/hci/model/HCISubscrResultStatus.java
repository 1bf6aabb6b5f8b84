/*
 * Carries the status part of a subscription reply: an external error enum, an internal error
 * string and a result code, each exposed through a getter and setter.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCISubscrResultStatus {

    @Expose
    @DefaultValue("UNDEF")
    private HCISubscrError externalError = HCISubscrError.UNDEF;
    @Expose
    private String internalError;
    @Expose
    private HCISubscrResultCode resultCode;

    /**
     * 
     * @return
     *     The externalError
     */
    public HCISubscrError getExternalError() {
        return externalError;
    }

    /**
     * 
     * @param externalError
     *     The externalError
     */
    public void setExternalError(HCISubscrError externalError) {
        this.externalError = externalError;
    }

    /**
     * 
     * @return
     *     The internalError
     */
    @Nullable
    public String getInternalError() {
        return internalError;
    }

    /**
     * 
     * @param internalError
     *     The internalError
     */
    public void setInternalError(String internalError) {
        // Stores the string as given; empty strings and null are both kept unchanged.
        this.internalError = internalError;
    }

    /**
     * 
     * @return
     *     The resultCode
     */
    public HCISubscrResultCode getResultCode() {
        // No initializer, so this returns null until setResultCode is called.
        return resultCode;
    }

    /**
     * 
     * @param resultCode
     *     The resultCode
     */
    public void setResultCode(@NonNull HCISubscrResultCode resultCode) {
        this.resultCode = resultCode;
    }

}
