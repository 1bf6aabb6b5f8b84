/*
 * Tokenized login request whose token travels in the loginToken field.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class IMEILoginRequestData extends TokenizedLoginRequestData {

    @Expose
    String loginToken;
}
