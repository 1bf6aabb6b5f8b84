package de.talnolor.cloud.model;

/**
 * Validity of a login as reported by the cloud server, with the result code the app works with:
 * 0 for a valid login, 500 for a valid login that ended the session of another client, 501 for
 * a refused login.
 */
public enum ValidType {
    TRUE(0),
    TRUE_CLIENT_LIMIT(500),
    FALSE(501);

    private final int code;

    ValidType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
