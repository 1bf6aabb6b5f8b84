/*
 * Wraps one stored emergency contact for a data-bound row. It exposes the contact's name and icon
 * and whether the SMS button is enabled. Its click handlers pass the contact's phone number to the
 * registered ContactItemListener.
 */
package de.talnolor.emergencycontact.gethelp;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class ContactItemViewModel {

    private EmergencyContact contact;

    private ContactItemListener itemClickListener;

    /**
     * The adapter copies its flag in when it builds the item; it defaults to false, so the SMS
     * button starts disabled.
     */
    private boolean smsButtonEnabled;

    public ContactItemViewModel(@NonNull EmergencyContact contact) {
        this.contact = contact;
    }

    @NonNull
    public String getName() {
        return contact.getName();
    }

    public Drawable getContactIcon() {
        return contact.getIcon();
    }

    public void setOnItemClickListener(@Nullable ContactItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Without a listener the tap is ignored and the number is never read.
     */
    @SuppressWarnings("unused")
    public void onSendMessage() {
        if (itemClickListener != null) {
            itemClickListener.sendSms(contact.getPhoneNumber());
        }
    }

    @SuppressWarnings("unused")
    public void onCallNow() {
        if (itemClickListener != null) {
            itemClickListener.callNumber(contact.getPhoneNumber());
        }
    }

    /**
     * Returns the value the adapter copied in when it built this item.
     */
    @SuppressWarnings("unused")
    public boolean isSmsButtonEnabled() {
        return smsButtonEnabled;
    }

    public void setSmsButtonEnabled(boolean smsButtonEnabled) {
        this.smsButtonEnabled = smsButtonEnabled;
    }
}
