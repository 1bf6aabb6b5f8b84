/*
 * Handles a pick in the speed dialog: which is the list position, matching an index into speeds,
 * and the new speed goes to the map and the button label.
 */
package de.talnolor.maps.view;

import android.content.DialogInterface;

class SpeedDialogListener implements DialogInterface.OnClickListener {
    final LiveMapHistoricControl controller;

    SpeedDialogListener(LiveMapHistoricControl controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.speedIndex = which;
        controller.mapHistory.setTimeState(controller.time,
                controller.speeds[controller.speedIndex], true);
        controller.updateSpeedLabel();
    }
}
