/*
 * Click handler that opens the owning button's map mode selection dialog.
 */
package de.talnolor.maps.view;

import android.view.View;

class ModeClickListener implements View.OnClickListener {

	final ModeImageButton button;

	ModeClickListener(ModeImageButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		button.showModeDialog();
	}
}
