/*
 * Closes the tutorial when its close view is tapped, first recording a "tutorial-closed" tracking
 * event and then dismissing the dialog.
 */
package de.talnolor.onboarding;

import android.view.View;

import de.talnolor.tracking.TrackingManager;

class TutorialCloseListener implements View.OnClickListener {
    final TutorialDialog dialog;

    TutorialCloseListener(TutorialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TrackingManager.trackEvent("tutorial-closed");
        dialog.dismiss();
    }
}
