/*
 * Builds a LoginRequestData with user name and password on top of the mobile and base fields.
 */
package de.talnolor.cloud.model;

public class LoginRequestData$Builder extends MobileRequestData$Builder<LoginRequestData, LoginRequestData$Builder> {
    public LoginRequestData$Builder() {
        super(new LoginRequestData());
    }

    @Override
    protected LoginRequestData$Builder getThis() {
        return this;
    }

    /**
     * T is LoginRequestData, so data's user and passwd fields are reachable here without a cast.
     */
    public LoginRequestData$Builder setUser(String user) {
        data.user = user;

        return getThis();
    }

    public LoginRequestData$Builder setPasswd(String passwd) {
        data.passwd = passwd;

        return getThis();
    }
}
