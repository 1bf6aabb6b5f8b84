/*
 * Abstract common type for login requests that carry a token instead of a password.
 */
package de.talnolor.cloud.model;

public abstract class TokenizedLoginRequestData extends MobileRequestData {
}
