package de.talnolor.maps.livemap;

import android.view.View;
import android.view.animation.Animation;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.maps.flyout.SlideFlyoutAnimation;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

/**
 * Runnable that changes the state. Is executed on the main thread as it changes the view.
 */
class FlyoutStateRunnable implements Runnable {
	/**
	 * The controller for which to switch states.
	 */
	final FlyoutController flyout;
	/**
	 * The new state.
	 */
	final FlyoutState newState;
	/**
	 * The old state, to know which state transition is needed for the logic.
	 */
	final FlyoutState oldState;

	/**
	 * Constructor to prepare state change.
	 *
	 * @param controller The flyout controller to change the state for.
	 * @param newState The new state to switch into.
	 * @param oldState The old state to be able to fade out correctly.
	 */
	FlyoutStateRunnable(FlyoutController controller, FlyoutState newState, FlyoutState oldState) {
		this.flyout = controller;
		this.newState = newState;
		this.oldState = oldState;
	}

	/**
	 * Displays the new state on the flyout.
	 */
	@Override
	public void run() {
		// Set before the switch, so callbacks below already see the new state.
		this.flyout.state = this.newState;
		switch (this.flyout.state) {
			case CLOSED:
				// Closing an already closed flyout does nothing.
				if (this.oldState != FlyoutState.CLOSED) {
					if (this.flyout.flyout != null) {
						this.flyout.flyout.onActiveChanged(false);
					}
					Animation.AnimationListener listener = new FlyoutAnimationListener(this.flyout);
					BasicMapScreen screen = null;
					if (this.flyout.screenRef != null) {
						screen = this.flyout.screenRef.get();
					}
					// With no attached screen no animation can run, so the listener hides the
					// flyout at once.
					if (screen == null || !screen.isAdded()) {
						listener.onAnimationEnd(null);
					} else {
						// Slides from offset 0 to the hide offset over the configured hide
						// duration.
						Animation animation =
								new SlideFlyoutAnimation(0, 0.0F, 0,
										this.flyout.flyoutView.getAnimationHeight(),
										screen.getResources().getInteger(
												R.integer.haf_duration_flyout_hide));
						animation.setAnimationListener(listener);
						this.flyout.flyoutView.startAnimation(animation);
						// Set only on the animated path; the immediate hide leaves it unchanged.
						this.flyout.hidePending = true;
					}
				}
				break;

			case OPENED:
				// Fly-in and tracking happen only when coming from CLOSED.
				if (this.oldState == FlyoutState.CLOSED) {
					this.flyout.flyoutView.setVisibility(View.VISIBLE);
					this.flyout.flyoutView.startAnimation(this.flyout.flyInAnimation);
					// The type name is lower-cased with underscores as dashes, so BUS_STOP becomes
					// bus-stop.
					TrackingManager.trackEvent("mapflyout-displayed",
							new TrackingParam("type",
									this.flyout.flyout.getTypeName().toLowerCase().replaceAll("_", "-")));
				} else if (this.oldState == FlyoutState.EXPANDED) {
					// flyoutSet decides who gets onCollapsed: the previous flyout when a new one
					// was just set, otherwise the current one.
					if (this.flyout.previousFlyout != null	&& this.flyout.flyoutSet) {
						this.flyout.previousFlyout.onCollapsed();
					}
					if (this.flyout.flyout != null && !this.flyout.flyoutSet) {
						this.flyout.flyout.onCollapsed();
					}
					this.flyout.flyoutView.collapse();
					if (this.flyout.flyout != null && this.flyout.flyoutSet) {
						this.flyout.populateFlyout();
					}
				}
				break;

			case EXPANDED:
				// Without a detail view or fragment the state becomes EXPANDED but the view stays
				// as it is.
				if (this.flyout.flyout != null &&
						(this.flyout.flyout.getDetailView() != null || this.flyout.flyout.getFragment() != null)) {
					this.flyout.flyout.onExpanded();
					this.flyout.flyoutView.expand();
				}
				break;

			default:
		}
		this.flyout.stateCallback.refreshNow();
		// Runs after every transition, then previousFlyout and flyoutSet are reset so the next run
		// starts clean.
		if (this.flyout.previousFlyout != null) {
			this.flyout.previousFlyout.onReplaced();
		}
		this.flyout.previousFlyout = null;
		this.flyout.flyoutSet = false;
	}
}
