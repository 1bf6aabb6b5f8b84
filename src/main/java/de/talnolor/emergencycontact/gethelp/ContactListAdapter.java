/*
 * Feeds emergency contacts into a single-layout data-binding list. Each request for a row builds a
 * fresh ContactItemViewModel that carries the adapter's current SMS button state and a forwarder
 * back to the adapter's action listener.
 */
package de.talnolor.emergencycontact.gethelp;

import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.ui.adapter.base.SingleLayoutDataBindingAdapter;
import de.talnolor.utils.ItemList;

public class ContactListAdapter extends SingleLayoutDataBindingAdapter {

    private ItemList<EmergencyContact> contacts;

    ContactActionListener actionListener;

    private boolean smsButtonEnabled;

    public ContactListAdapter() {
        super(R.layout.haf_view_get_help_contact);
    }

    @Override
    protected Object getItem(int position) {
        // A new item model is built on every call, so changes to smsButtonEnabled or the contacts
        // only reach rows that are requested again; that is why the observers call
        // notifyDataSetChanged.
        ContactItemViewModel item = new ContactItemViewModel(contacts.getItem(position));
        item.setSmsButtonEnabled(smsButtonEnabled);
        item.setOnItemClickListener(new ContactItemForwarder(this));
        return item;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first storage update, counts as zero rows.
        return contacts == null ? 0 : contacts.getCount();
    }

    public void setContacts(@Nullable ItemList<EmergencyContact> contacts) {
        this.contacts = contacts;
    }

    public void setActionListener(ContactActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSmsButtonEnabled(boolean smsButtonEnabled) {
        this.smsButtonEnabled = smsButtonEnabled;
    }
}
