package de.talnolor.maps.livemap;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener class to relay touch to given view.
 */
class FlyoutTouchListener implements View.OnTouchListener {
	/**
	 * The controlled flyout.
	 */
	final FlyoutController flyout;
	/**
	 * The view which to propagate touch events to.
	 */
	private View target;

	/**
	 * Constructor for touch event handling.
	 *
	 * @param controller The controller for which to listen.
	 * @param target View to get touch events.
	 */
	FlyoutTouchListener(FlyoutController controller, View target) {
		this.flyout = controller;
		this.target = target;
	}

	/**
	 * Handler that relays events to the target view, shifted by the left offset of the flyout view.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View view, MotionEvent event) {
		// Shifts x into target coordinates: a touch at x=10 in a flyout whose left edge is 300
		// becomes 310. The event is changed in place.
		event.setLocation(event.getX() + this.flyout.flyoutView.getLeft(), event.getY());
		this.target.dispatchTouchEvent(event);
		// Always consumes the event, so the flyout view itself never handles it.
		return true;
	}
}
