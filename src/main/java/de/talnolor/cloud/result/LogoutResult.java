package de.talnolor.cloud.result;

/**
 * Outcome of a logout: the server's status, 0 when the server was not reached or not asked.
 */
public class LogoutResult {

    private final int status;

    public LogoutResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
