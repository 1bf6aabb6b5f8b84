package de.talnolor.maps.livemap;

import android.view.animation.Animation;

/**
 * Listens to the ending of the flyout out animation and concludes the state transition by removing the flyout.
 */
class FlyoutAnimationListener implements Animation.AnimationListener {
	/**
	 * The flyout controller for which the animation listener was defined.
	 */
	final FlyoutController flyout;

	/**
	 * Constructor for animation listener. Requires to know for which flyout controller the listener is created.
	 * @param controller The controller which governs the flyout.
	 */
	FlyoutAnimationListener(FlyoutController controller) {
		// One listener is created for each close transition.
		this.flyout = controller;
	}

	/**
	 * Does nothing. This is the start of the out animation and no action is required.
	 *
	 * @param animation Irrelevant.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Finishes the out animation by hiding the flyout.
	 *
	 * @param animation Irrelevant.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// Also called directly with null when no animation can run, so the argument must not be
		// used.
		this.flyout.hide();
	}

	/**
	 * Does nothing.
	 *
	 * @param animation Irrelevant.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
