/*
 * Checked exception with a default message, for code that requires the cloud service to have been
 * initialized.
 */
package de.talnolor.cloud.util;

public class CloudNotInitializedException extends Exception {

    public CloudNotInitializedException() {
        this("CloudService not initialized");
    }

    public CloudNotInitializedException(String message) {
        super(message);
    }
}
