/*
 * Request body that carries one notification to be stored, held in its single exposed field.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

/**
 * Servicerequest for storing notifications.
 */
public class HCIServiceRequest_NotificationStore extends HCIServiceRequest {

    @Expose
    private HCINotification notification;

    public HCINotification getNotification() {
        return notification;
    }

    /**
     * The parameter is marked non-null, but the field starts out null, so getNotification returns
     * null until this is called.
     */
    public void setNotification(@NonNull HCINotification notification) {
        this.notification = notification;
    }
}
