/*
 * Builds a UserTokenLoginRequestData, storing the token given to setToken in its userToken field.
 */
package de.talnolor.cloud.model;

public class UserTokenLoginRequestData$Builder extends TokenizedLoginRequestData$Builder {
    public UserTokenLoginRequestData$Builder() {
        super(new UserTokenLoginRequestData());
    }

    @Override
    public UserTokenLoginRequestData$Builder setToken(String token) {
        // Same cast pattern as the IMEI builder: data is typed as TokenizedLoginRequestData, and a
        // mismatched subtype leaves the token unset.
        if (data instanceof UserTokenLoginRequestData) {
            ((UserTokenLoginRequestData) data).userToken = token;
        }

        return this;
    }

    @Override
    protected UserTokenLoginRequestData$Builder getThis() {
        return this;
    }

}
