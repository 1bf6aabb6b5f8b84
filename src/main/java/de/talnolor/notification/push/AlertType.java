package de.talnolor.notification.push;

/**
 * Constants are stored by name in ReminderSettings.serialize, so renaming one breaks parsing of
 * stored settings.
 */
public enum AlertType {

    DEFAULT, // a generic alert
    ACTIVE_CONNECTION_ALERT, // an alert within a connection currently in use
    CONNECTION_REMINDER // a planned connection in the future, user
    // would like to be reminded

}
