/*
 * Closes the help screen when the toolbar navigation button is tapped.
 */
package de.talnolor.emergencycontact.gethelp;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

    final GetHelpActivity activity;

    NavigationClickListener(GetHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
