/*
 * Copies the locating flag into the adapter as the SMS button state, then redraws all rows. A null
 * value counts as false and disables SMS.
 */
package de.talnolor.emergencycontact.gethelp;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class LocatingObserver implements Observer<Boolean> {
    final GetHelpActivity activity;

    LocatingObserver(GetHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Boolean aBoolean) {
        activity.contactAdapter.setSmsButtonEnabled(aBoolean != null && aBoolean);
        activity.contactAdapter.notifyDataSetChanged();
    }
}
