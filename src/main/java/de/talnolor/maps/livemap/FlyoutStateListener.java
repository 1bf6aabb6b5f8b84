package de.talnolor.maps.livemap;

import de.talnolor.maps.location.MapSelectionListener;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.flyout.MapFlyout;
import de.talnolor.maps.target.LifecycleState;
import de.talnolor.maps.target.LifecycleTarget;

/**
 * Listens on lifecycle updates, stores the fragment on invisibility and restores it on return.
 */
class FlyoutStateListener implements MapSelectionListener {
	/**
	 * The flyout. Used to restore the window on visibility.
	 */
	final FlyoutController flyout;
	/**
	 * The fragment storage. Used to restore the content on visibility.
	 */
	private MapFlyout savedFragment;

	/**
	 * Constructor for a state listener of the given flyout controller.
	 *
	 * @param controller The flyout controller for which to listen.
	 */
	FlyoutStateListener(FlyoutController controller) {
		this.flyout = controller;
	}

	/**
	 * Saves flyout state when becoming invisible and restores state on return.
	 */
	@Override
	public void onSelected(LifecycleTarget target) {
		// if the fragment switches states from visible to invisible, the fragment is saved to be restored on visibility
		if (target.getEvent() == LifecycleState.RESUME) {
			this.flyout.animating = true;
			this.flyout.updateWidth();
			BasicMapScreen screen = null;
			if (this.flyout.screenRef != null) {
				screen = this.flyout.screenRef.get();
			}
			// Content is reattached only when a fragment and a live screen exist, and the flyout
			// is not expanded or is the same one saved at pause.
			if (this.flyout.flyout != null && this.flyout.flyout.getFragment() != null &&
					(this.flyout.getState() != FlyoutState.EXPANDED || this.flyout.flyout == this.savedFragment) &&
					screen != null) {
				this.flyout.flyoutView.setContentFragment(this.flyout.flyout.getFragment(), screen.getChildFragmentManager());
			}
			// Cleared so a stale flyout is not compared on the next resume.
			this.savedFragment = null;
		} else if (target.getEvent() == LifecycleState.PAUSE) {
			this.flyout.animating = false;
			// Remembers the flyout shown at pause for the comparison on resume.
			this.savedFragment = this.flyout.flyout;
		}
		// Notified for every lifecycle event, not only resume and pause.
		this.flyout.stateCallback.refreshNow();
	}
}
