/*
 * Builds an IMEILoginRequestData, storing the token given to setToken in its loginToken field.
 */
package de.talnolor.cloud.model;

public class IMEILoginRequestData$Builder extends TokenizedLoginRequestData$Builder {

    public IMEILoginRequestData$Builder() {
        super(new IMEILoginRequestData());
    }

    @Override
    public IMEILoginRequestData$Builder setToken(String token) {
        // data is typed as TokenizedLoginRequestData through the parent's generics, so a cast is
        // needed; if data were another subtype, the token would not be stored.
        if (data instanceof IMEILoginRequestData) {
            ((IMEILoginRequestData) data).loginToken = token;
        }

        return this;
    }

    @Override
    protected IMEILoginRequestData$Builder getThis() {
        return this;
    }
}
