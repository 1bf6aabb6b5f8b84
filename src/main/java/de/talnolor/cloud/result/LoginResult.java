package de.talnolor.cloud.result;

import de.talnolor.cloud.model.ValidType;

/**
 * Outcome of a login: the validity, the token of the new session and the user's id.
 */
public class LoginResult {

    private final ValidType validType;
    private final String userToken;
    private final String userId;

    public LoginResult(ValidType validType, String userToken) {
        this(validType, userToken, null);
    }

    public LoginResult(ValidType validType, String userToken, String userId) {
        this.validType = validType;
        this.userToken = userToken;
        this.userId = userId;
    }

    public ValidType getValidType() {
        return validType;
    }

    /**
     * @return the result code of the validity (see {@link ValidType}), 501 if there is none
     */
    public int getCode() {
        return validType != null ? validType.getCode() : ValidType.FALSE.getCode();
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUserId() {
        return userId;
    }
}
