/*
 * Handles a tap on the create button by passing the typed profile name to the screen's view model
 * for saving.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.ui.view.ErasableEditText;

final class CreateClickListener implements View.OnClickListener {
    final NewRequestProfileScreen screen;

    CreateClickListener(NewRequestProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Stays null while the name field is not bound, and saveProfile then receives null.
        String name = null;
        ErasableEditText erasableEditText = screen.nameEdit;
        if (erasableEditText != null) {
            name = erasableEditText.getText();
        }
        screen.viewModel.saveProfile(name);
    }
}
