/*
 * Builds a RefreshLoginRequestData whose token goes in userToken, with the mobile and base fields.
 */
package de.talnolor.cloud.model;

public class RefreshLoginRequestData$Builder extends MobileRequestData$Builder<RefreshLoginRequestData, RefreshLoginRequestData$Builder> {

    public RefreshLoginRequestData$Builder() {
        super(new RefreshLoginRequestData());
    }

    @Override
    protected RefreshLoginRequestData$Builder getThis() {
        return this;
    }

    /**
     * Fills userToken; the request has no separate token field.
     */
    public RefreshLoginRequestData$Builder setToken(String token) {
        data.userToken = token;

        return getThis();
    }
}
