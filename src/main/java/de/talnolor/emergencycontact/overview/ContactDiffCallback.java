/*
 * Tells DiffUtil how two snapshots of contacts differ. Rows match by id, and a matched row counts
 * as unchanged when its name, phone number and photo storage id are equal.
 */
package de.talnolor.emergencycontact.overview;

import android.support.v7.util.DiffUtil;

import de.talnolor.emergencycontact.storage.room.EmergencyContact;

import java.util.List;

public class ContactDiffCallback extends DiffUtil.Callback {

    private List<EmergencyContact> oldList;
    private List<EmergencyContact> newList;

    ContactDiffCallback(List<EmergencyContact> oldList, List<EmergencyContact> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list is treated as empty, so every row of the other list is reported as inserted
        // or removed.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        EmergencyContact oldContact = oldList.get(oldItemPosition);
        EmergencyContact newContact = newList.get(newItemPosition);

        // The icon drawable is not compared. Example: old [id 1, id 2] and new [id 2, id 3] give a
        // removal of 1 and an insertion of 3. Row 2 is rebound only if its name, number or photo
        // id changed.
        return oldContact.getName().contentEquals(newContact.getName()) &&
                oldContact.getPhoneNumber().contentEquals(newContact.getPhoneNumber()) &&
                oldContact.getBitmapStorageId() == newContact.getBitmapStorageId();
    }

}
