/*
 * Builds a LogoutRequestData; setToken fills the userToken field, along with the mobile and base
 * fields.
 */
package de.talnolor.cloud.model;

public class LogoutRequestData$Builder extends MobileRequestData$Builder<LogoutRequestData, LogoutRequestData$Builder> {
    public LogoutRequestData$Builder() {
        super(new LogoutRequestData());
    }

    @Override
    protected LogoutRequestData$Builder getThis() {
        return this;
    }

    /**
     * Named setToken, but writes the request's userToken field.
     */
    public LogoutRequestData$Builder setToken(String token) {
        data.userToken = token;

        return getThis();
    }
}
