/*
 * Builds a ResetPasswordRequestData from a user name and an email flag, on top of the base fields.
 */
package de.talnolor.cloud.model;

public class ResetPasswordRequestData$Builder extends BaseRequestData$Builder<ResetPasswordRequestData, ResetPasswordRequestData$Builder> {
    public ResetPasswordRequestData$Builder() {
        super(new ResetPasswordRequestData());
    }

    @Override
    protected ResetPasswordRequestData$Builder getThis() {
        return this;
    }

    public ResetPasswordRequestData$Builder setUserName(String user) {
        data.userName = user;

        return getThis();
    }

    /**
     * Takes a primitive boolean that is boxed on assignment, so this setter cannot leave sendEmail
     * null.
     */
    public ResetPasswordRequestData$Builder setSendEmail(boolean sendEmail) {
        data.sendEmail = sendEmail;

        return getThis();
    }
}
