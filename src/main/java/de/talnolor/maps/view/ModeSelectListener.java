/*
 * Dialog click handler that maps the chosen position back to the mode at that index in the
 * button's mode list, selects that mode and closes the dialog.
 */
package de.talnolor.maps.view;

import android.content.DialogInterface;

import de.talnolor.maps.pojo.MapMode;

class ModeSelectListener implements DialogInterface.OnClickListener {

	final ModeImageButton button;

	ModeSelectListener(ModeImageButton button) {
		this.button = button;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MapMode mode = button.modeRegistry.getModes().get(which);
		button.viewController.selectMode(mode);
		dialog.dismiss();
	}
}
