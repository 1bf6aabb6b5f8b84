package de.talnolor.ui.screens;

import android.view.View;

class ClearLineFilterListener implements View.OnClickListener {
    final LineFilterScreen screen;

    ClearLineFilterListener(LineFilterScreen screen) {
        this.screen = screen;
    }

    /**
     * Only empties the field. The request changes when applyFilter runs.
     */
    public void onClick(View v) {
        screen.lineFilterInput.setText(null);
    }
}
