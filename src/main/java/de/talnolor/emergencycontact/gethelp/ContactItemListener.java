/*
 * Callback a single contact row model uses to report SMS or call taps with the contact's number.
 */
package de.talnolor.emergencycontact.gethelp;

public interface ContactItemListener {

    void sendSms(String number);

    void callNumber(String number);
}
