package de.talnolor.notification.service;

import de.talnolor.notification.push.AlertType;

/**
 * Factory using alert types to instantiate implementations of NotificationHandler.
 */
public class NotificationHandlerFactory {

    /**
     * @return An instance of a subclass of NotificationHandler. The type of the handler depends on the given type parameter.
     */
    public static NotificationHandler createHandler(AlertType type) {
        // Every other type gets the default handler. A null type throws inside the switch.
        switch (type) {
            case ACTIVE_CONNECTION_ALERT:
                return new ConnectionAlertNotificationHandler();

            case CONNECTION_REMINDER:
                return new NotificationActionHandler();

            default:
                return new DefaultNotificationHandler();
        }
    }
}
