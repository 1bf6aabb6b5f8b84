/*
 * Wraps one EmergencyContact for a list row. Its getters read name, number and icon straight from
 * the contact. onItemClick passes that contact to the listener that ContactAdapter sets.
 */
package de.talnolor.emergencycontact.overview;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class EmergencyContactViewModel {

    private EmergencyContact contact;
    private ContactClickListener clickListener;

    public EmergencyContactViewModel(@NonNull EmergencyContact contact) {
        this.contact = contact;
    }

    public void setOnClickListener(ContactClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public String getContactName() {
        return contact.getName();
    }

    public String getContactPhoneNumber() {
        return contact.getPhoneNumber();
    }

    public Drawable getContactPhoto() {
        return contact.getIcon();
    }

    /**
     * Does nothing when no listener was set.
     */
    public void onItemClick() {
        if (clickListener != null) {
            clickListener.onContactClick(contact);
        }
    }

}
