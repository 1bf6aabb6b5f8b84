/*
 * Builds a RegisterRequestData with user and password; it extends the base builder directly, so
 * there are no mobile setters.
 */
package de.talnolor.cloud.model;

public class RegisterRequestData$Builder extends BaseRequestData$Builder<RegisterRequestData, RegisterRequestData$Builder> {
    public RegisterRequestData$Builder() {
        super(new RegisterRequestData());
    }

    @Override
    protected RegisterRequestData$Builder getThis() {
        return this;
    }

    /**
     * Both setters return getThis, which is this builder, so calls can be chained in any order.
     */
    public RegisterRequestData$Builder setUser(String user) {
        data.user = user;

        return getThis();
    }

    public RegisterRequestData$Builder setPasswd(String passwd) {
        data.passwd = passwd;

        return getThis();
    }
}
