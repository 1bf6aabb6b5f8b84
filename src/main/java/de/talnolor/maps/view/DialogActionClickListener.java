/*
 * Click handler that has the owning content dialog show its location prompt.
 */
package de.talnolor.maps.view;

import android.view.View;

class DialogActionClickListener implements View.OnClickListener {

	final DefaultMapContentDialog dialog;

	DialogActionClickListener(DefaultMapContentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.showLocationPrompt();
	}
}
