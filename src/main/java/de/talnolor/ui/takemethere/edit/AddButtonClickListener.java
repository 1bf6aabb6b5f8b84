/*
 * Handles a tap on the add button by handing a new, empty TakeMeThereItem to the settings screen's
 * editor.
 */
package de.talnolor.ui.takemethere.edit;

import android.view.View;

import de.talnolor.data.location.TakeMeThereItem;

class AddButtonClickListener implements View.OnClickListener {

    final TakeMeThereSettingsScreen settingsScreen;

    AddButtonClickListener(TakeMeThereSettingsScreen fragment) {
        this.settingsScreen = fragment;
    }

    @Override
    public void onClick(View v) {

        settingsScreen.openEditor(new TakeMeThereItem());
    }
}
