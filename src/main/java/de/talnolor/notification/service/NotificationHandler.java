package de.talnolor.notification.service;

import android.content.Context;
import android.content.Intent;

/**
 * Turns an alert intent into a notification. NotificationHandlerFactory picks the implementation
 * by alert type.
 */
public interface NotificationHandler {

    void handle(Context context, Intent intent);
}
