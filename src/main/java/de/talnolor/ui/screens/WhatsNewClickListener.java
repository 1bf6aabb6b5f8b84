/*
 * Click handler for the what's-new row. It builds a WhatsNewDialog on the activity, attaches a
 * WhatsNewDismissListener so closing the dialog triggers a fragment push, and shows the underlying
 * dialog.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.onboarding.WhatsNewDialog;

class WhatsNewClickListener implements View.OnClickListener {
    final SettingsScreen settingsScreen;

    WhatsNewClickListener(SettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }

    @Override
    public void onClick(View v) {
        WhatsNewDialog dialog = new WhatsNewDialog(settingsScreen.getActivity());
        // The dismiss listener is attached before the dialog is shown.
        dialog.setOnDismissListener(new WhatsNewDismissListener(this));
        dialog.getDialog().show();
    }
}
