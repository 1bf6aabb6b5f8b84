/*
 * Builds an UnregisterRequestData whose only own field is the user token; there are no mobile
 * setters.
 */
package de.talnolor.cloud.model;

public class UnregisterRequestData$Builder extends BaseRequestData$Builder<UnregisterRequestData, UnregisterRequestData$Builder> {
    public UnregisterRequestData$Builder() {
        super(new UnregisterRequestData());
    }

    @Override
    protected UnregisterRequestData$Builder getThis() {
        return this;
    }

    /**
     * Assigns the token; calling it again replaces the earlier value.
     */
    public UnregisterRequestData$Builder setUserToken(String token) {
        data.userToken = token;

        return getThis();
    }

}
