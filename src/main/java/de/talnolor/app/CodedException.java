/*
 * Checked exception pairing an integer code with a message; getErrorMessage returns the
 * constructor's message.
 */
package de.talnolor.app;

public final class CodedException extends Exception {
    private int code;
    private String message;

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
