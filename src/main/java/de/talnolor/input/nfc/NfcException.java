/*
 * Unchecked exception carrying only a message, thrown when an NFC tag listener is built without
 * enabled NFC support.
 */
package de.talnolor.input.nfc;

public class NfcException extends RuntimeException {
	public NfcException(String msg) {
		super(msg);
	}
}
