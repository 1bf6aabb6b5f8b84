/*
 * Decides from the current list and two config values whether another contact may be added.
 */
package de.talnolor.emergencycontact.overview;

import android.arch.core.util.Function;

import de.talnolor.app.AppConfig2;
import de.talnolor.emergencycontact.storage.room.EmergencyContact;
import de.talnolor.utils.ItemList;

class LimitFunction implements Function<ItemList<EmergencyContact>, Boolean> {

    final ContactsLiveDataHolder owner;

    LimitFunction(ContactsLiveDataHolder owner) {
        this.owner = owner;
    }

    @Override
    public Boolean apply(ItemList<EmergencyContact> input) {
        boolean isEnabled = true;
        boolean hasMax = AppConfig2.getInstance3().getBoolean("EMERGENCY_CONTACT_LIMIT_ENABLED", false);

        // With the limit on and the default max of 5, 4 contacts give true, 5 give false and a
        // null list gives false. With the limit off the result is true for any input.
        if (hasMax) {
            int max = AppConfig2.getInstance3().getInt("EMERGENCY_CONTACT_MAX_COUNT", 5);

            if (input != null) {
                return input.getCount() < max;
            } else {
                return false;
            }
        }

        return isEnabled;
    }

}
