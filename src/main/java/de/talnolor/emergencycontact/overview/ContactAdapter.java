/*
 * Shows the stored emergency contacts through a data-binding RecyclerView adapter. Each row gets
 * an EmergencyContactViewModel built on demand. updateContacts swaps in a new list and animates
 * the change with a DiffUtil result. Row clicks go through the single listener field.
 */
package de.talnolor.emergencycontact.overview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.ui.adapter.base.SingleLayoutDataBindingAdapter;
import de.talnolor.utils.ItemList;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends SingleLayoutDataBindingAdapter {

    /**
     * Owned by the adapter and replaced only inside updateContacts; getItemCount and getItem read
     * it directly.
     */
    @NonNull
    private final List<EmergencyContact> contacts = new ArrayList<>();
    @Nullable
    ContactClickListener listener;

    public ContactAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected Object getItem(final int position) {
        // A fresh view model is made on every call; the lambda reads listener when clicked, so a
        // listener set later still reaches rows already bound.
        EmergencyContactViewModel model = new EmergencyContactViewModel(contacts.get(position));
        model.setOnClickListener(contact -> {
            if (listener != null) {
                listener.onContactClick(contact);
            }
        });

        return model;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void setListener(@Nullable ContactClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the ItemList by index into a new list; an empty ItemList yields an empty list.
     */
    private List<EmergencyContact> toList(ItemList<EmergencyContact> list) {
        List<EmergencyContact> contactList = new ArrayList<>();

        for (int i = 0; i < list.getCount(); i++) {
            contactList.add(list.getItem(i));
        }

        return contactList;
    }

    public synchronized void updateContacts(@NonNull ItemList<EmergencyContact> newContacts) {
        List<EmergencyContact> newContactsList = toList(newContacts);
        // The diff must finish before clear, because the callback reads this same list as its old
        // side rather than a copy.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ContactDiffCallback(contacts, newContactsList));
        contacts.clear();
        contacts.addAll(newContactsList);
        // Dispatched after the swap so getItemCount already returns the new size when the
        // notifications arrive.
        result.dispatchUpdatesTo(this);
    }

}
