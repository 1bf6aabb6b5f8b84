package de.talnolor.ui.planner.options;

import android.content.DialogInterface;

import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;

/**
 * Listener for 'no do not replace active profile' (btn negative)
 */
class ReplaceProfileCancelListener implements DialogInterface.OnClickListener {

    final ProfileClickListener parent;
    final RequestProfileManager profile;
    final RequestProfile request;

    ReplaceProfileCancelListener(ProfileClickListener parent, RequestProfileManager profile, RequestProfile request) {
        this.parent = parent;
        this.profile = profile;
        this.request = request;
    }

    /**
     * Dismiss dialog and save as new profile
     *
     * @param dialog dialog  to be closed
     * @param which  btn triggering
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the naming screen opens, so the dialog does not stay open under it.
        dialog.dismiss();
        // Declining the replacement does not cancel saving; the snapshot is saved as a new
        // profile.
        parent.saveProfile(profile, request);
    }
}
