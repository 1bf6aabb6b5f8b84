/*
 * Runnable that applies the button's current map mode when it is posted to the UI thread.
 */
package de.talnolor.maps.view;

class ModeRefreshRunnable implements Runnable {

	final ModeImageButton button;

	ModeRefreshRunnable(ModeImageButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.refreshMode();
	}
}
