/*
 * Abstract builder for tokenized login requests, with S fixed to this type so inherited setters
 * return it. Subclasses supply the concrete request and decide which field setToken writes.
 */
package de.talnolor.cloud.model;

public abstract class TokenizedLoginRequestData$Builder extends MobileRequestData$Builder<TokenizedLoginRequestData, TokenizedLoginRequestData$Builder> {
    public TokenizedLoginRequestData$Builder(TokenizedLoginRequestData base) {
        super(base);
    }

    public abstract TokenizedLoginRequestData$Builder setToken(String token);

}
