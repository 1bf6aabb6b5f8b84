package de.talnolor.maps.livemap;

import de.talnolor.maps.view.Dismissible;

/**
 * Simple dismissable wrapper.
 */
class FlyoutLayoutListener implements Dismissible {
	/**
	 * The flyout instance which to dismiss.
	 */
	final FlyoutController flyout;

	/**
	 * Constructor. Creates a default instance using the given flyout instance.
	 * @param controller The controller which to dismiss.
	 */
	FlyoutLayoutListener(FlyoutController controller) {
		this.flyout = controller;
	}

	/**
	 * Applies the state given by the flyout view when its content is dismissed.
	 */
	@Override
	public void dismiss() {
		// The view decides the state after dismissal; this only forwards it to setState.
		this.flyout.setState(this.flyout.flyoutView.getPanelState());
	}
}
