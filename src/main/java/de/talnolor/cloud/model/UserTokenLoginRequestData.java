/*
 * Tokenized login request whose token travels in the userToken field.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class UserTokenLoginRequestData extends TokenizedLoginRequestData {
    @Expose
    String userToken;
}
