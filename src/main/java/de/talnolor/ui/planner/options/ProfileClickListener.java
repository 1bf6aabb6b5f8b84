/*
 * Saves the planner's current request as a request profile. With no active profile it opens the
 * new-profile screen directly. With an active one, a dialog first asks whether to replace it: the
 * positive button hands the active and new profiles to ReplaceProfileConfirmListener, and the
 * negative button falls back to saveProfile through ReplaceProfileCancelListener.
 */
package de.talnolor.ui.planner.options;

import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.ui.screens.NewRequestProfileScreen;
import de.talnolor.ui.viewmodel.NewRequestProfileScreenViewModel;
import de.talnolor.ui.viewmodel.RequestProfileTextProvider;

/**
 * Listener for button to save Profiles data.
 */
class ProfileClickListener implements View.OnClickListener {
    final ConnectionOptions planner;

    ProfileClickListener(ConnectionOptions planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View view) {
        RequestProfileManager s = new RequestProfileManager();
        // The profile is built from the request as it stands at the click.
        RequestProfile r = new RequestProfile(planner.getRequest());
        // The choice between replacing and creating depends only on whether a profile is active.
        if (s.hasActive()) {
            confirmReplace(s, r);
        } else {
            saveProfile(s, r);
        }
    }

    /**
     * Package-visible so that the cancel listener can reuse it after the dialog.
     */
    final void saveProfile(RequestProfileManager s, RequestProfile originalRequest) {
        NewRequestProfileScreenViewModel profileVM =
                new NewRequestProfileScreenViewModel(
                        originalRequest,
                        s,
                        new RequestProfileTextProvider(planner.context.getApplicationContext()));
        NewRequestProfileScreen nrps = new NewRequestProfileScreen();
        nrps.setup(planner.uiContext, profileVM);
        // The screen is pushed on top of the planner's UI context.
        planner.app.getFragmentStackManager().pushFragmentAt(nrps, planner.uiContext, 7);
    }

    private void confirmReplace(RequestProfileManager s, RequestProfile r) {
        RequestProfile a = s.getActive();
        // If the manager reports an active profile but returns none, nothing happens and no screen
        // opens.
        if (a == null) {
            return;
        }
        // An unnamed active profile is shown under a placeholder string in the message.
        String title = TextUtils.isEmpty(a.getName()) ?
                planner.context.getString(R.string.haf_option_active_profile_noname) :
                a.getName();
        String msg = planner.context.getString(R.string.haf_profiles_replace_message, title);

        // Both buttons get the same manager and the new profile, so either path saves the current
        // request.
        new AlertDialog.Builder(planner.context).setTitle(R.string.haf_profiles_replace_title)
                .setMessage(msg)
                .setPositiveButton(R.string.haf_profiles_replace_positive, new ReplaceProfileConfirmListener(this, a, r, s))
                .setNegativeButton(R.string.haf_profiles_replace_negative,
                        new ReplaceProfileCancelListener(this, s, r))
                .show();
    }

    /**
     * Package-visible; the confirm listener calls it after replacing the profile.
     */
    final void showSavedMessage() {
        Toast.makeText(planner.context, R.string.haf_profiles_saved_message, Toast.LENGTH_SHORT).show();
    }
}
