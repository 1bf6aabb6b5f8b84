/*
 * Receives the SMS and call actions from a contact row, keyed by phone number.
 */
package de.talnolor.emergencycontact.gethelp;

public interface ContactActionListener {
    void sendSms(String number);

    void callNumber(String number);
}
