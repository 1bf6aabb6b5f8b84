package de.talnolor.emergencycontact.overview;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

/**
 * Told when the row of an emergency contact was clicked.
 */
public interface ContactClickListener {
    void onContactClick(EmergencyContact contact);
}
