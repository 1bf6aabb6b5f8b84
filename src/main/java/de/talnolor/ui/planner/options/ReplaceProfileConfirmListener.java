package de.talnolor.ui.planner.options;

import android.content.DialogInterface;

import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;

/**
 * Listener confirming the replacement of the active profile.
 */
class ReplaceProfileConfirmListener implements DialogInterface.OnClickListener {

    final ProfileClickListener parent;
    final RequestProfile oldRequest;
    final RequestProfile newRequest;
    final RequestProfileManager profile;

    /**
     * ProfileClickListener passes the active profile first and the new snapshot second.
     */
    ReplaceProfileConfirmListener(ProfileClickListener parent, RequestProfile oldRequest,
                                  RequestProfile newRequest, RequestProfileManager profile) {
        this.parent = parent;
        this.newRequest = oldRequest;
        this.oldRequest = newRequest;
        this.profile = profile;
    }

    /**
     * Replaces the request parameters of the active profile, saves and activates it.
     *
     * @param dialog dialog  to be closed
     * @param which  btn triggering
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        newRequest.setRequestParams(oldRequest.getRequestParams());
        profile.save(newRequest, true);
        profile.setActive(newRequest);
        dialog.dismiss();
        parent.showSavedMessage();
    }
}
