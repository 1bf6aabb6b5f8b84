package de.talnolor.maps.overlays;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import de.talnolor.maps.view.MapView;

/**
 * Base class that defines methods for Overlays.
 *
 */
public abstract class Overlay {
	/**
	 * Defaults to Integer.MAX_VALUE, so overlays without an explicit z-index sort last and are
	 * drawn above those with one.
	 */
	private int zIndex;

	/**
	 * Flag indicating the overlay is visible
	 */
	private boolean visible;

	/**
	 * Defines a numeric value for the z-index of the Overlay.
	 *
	 * @param zIndex
	 *            value to define the z-index
	 */
	public void setZIndex(final int zIndex) {
		// OverlayComparator compares by subtraction, so keep z-index values within a range whose
		// differences fit in an int.
		this.zIndex = zIndex;
	}

	/**
	 * Returns the assigned z-index. If unassigned, the value is Integer.MAX_VALUE.
	 *
	 * @return z-index value
	 */
	public int getZIndex() {
		return zIndex;
	}

	/**
	 * Sets the visibility of this overlay to true or false.
	 *
	 * @param visible
	 *            the new visibility
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Flag indicating if this overlay is visible (true by default).
	 *
	 * @return visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Overlays start visible and with the highest z-index.
	 */
	public Overlay() {
		zIndex = Integer.MAX_VALUE;
		visible = true;
	}

	/**
	 * Draw overlay contents.
	 *
	 * @param canvas
	 *            canvas to draw the contents to
	 * @param mapView
	 *            view requesting the draw
	 * @param shadow
	 *            if <code>true</code> drw only the shadow; otherwise, draw the overlay contents.
	 *
	 */
	protected abstract void draw(Canvas canvas, MapView mapView, boolean shadow);

	/**
	 * Called when the overlays are attached to a map view.
	 *
	 * @param mapView
	 *            the attached view
	 */
	public void onAttach(MapView mapView) {
	}

	/**
	 * Called when the overlays are detached from a map view.
	 *
	 * @param mapView
	 *            the view being detached from
	 */
	public void onDetach(MapView mapView) {
	}

	/**
	 * Called when this overlay is removed from its list.
	 */
	public void onRemove() {
	}


	/**
	 * Show this overlay as selected
	 *
	 * @param param
	 *            boolean value: <code>true</code> if the overlay should be shown as selected; otherwise <code>false</code>.
	 */
	public void setSelected(boolean param) {
	}

	/**
	 * Callback for when a key is pressed.
	 *
	 * @param keyCode
	 *            code identifying the pressed key
	 * @param event
	 *            key event
	 * @param mapView
	 *            view that is handling the event
	 * @return <code>true</code> if the event was handled; otherwise <code>false</code>
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event, MapView mapView) {
		// All default handlers return false, so an overlay that does not override one passes the
		// event on to the next overlay in OverlayList's dispatch loops.
		return false;
	}

	/**
	 * Callback for when a key is released.
	 *
	 * @param keyCode
	 *            code identifying the released key
	 * @param event
	 *            key event
	 * @param mapView
	 *            view that is handling the event
	 * @return <code>true</code> if the event was handled; otherwise <code>false</code>
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event, MapView mapView) {
		return false;
	}

	/**
	 * Callback for when a motion event occurs.
	 *
	 * @param event
	 *            motion event
	 * @param mapView
	 *            view that is handling the event
	 * @return <code>true</code> if the event was handled; otherwise <code>false</code>
	 */
	public boolean onDoubleTap(MotionEvent event, MapView mapView) {
		return false;
	}

	/**
	 * Callback for when a motion event occurs.
	 *
	 * @param event
	 *            motion event
	 * @param mapView
	 *            view that is handling the event
	 * @return <code>true</code> if the event was handled; otherwise <code>false</code>
	 */
	public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
		// dispatchSingleTap calls this and stops at the first overlay that returns true.
		return false;
	}

	/**
	 * Callback for when a motion event occurs.
	 *
	 * @param event
	 *            motion event
	 * @param mapView
	 *            view that is handling the event
	 * @return <code>true</code> if the event was handled; otherwise <code>false</code>
	 */
	public boolean onDown(MotionEvent event, MapView mapView) {
		return false;
	}

	/**
	 * Callback for when a motion event occurs.
	 *
	 * @param event
	 *            motion event
	 * @param mapView
	 *            view that is handling the event
	 * @return <code>true</code> if the event was handled; otherwise <code>false</code>
	 */
	public boolean onLongPress(MotionEvent event, MapView mapView) {
		return false;
	}

	/**
	 * Callback for when a motion event occurs.
	 *
	 * @param event
	 *            motion event
	 * @param mapView
	 *            view that is handling the event
	 * @return <code>true</code> if the event was handled; otherwise <code>false</code>
	 */
	public boolean onSingleTap(MotionEvent event, MapView mapView) {
		// dispatchTopTap calls this on every visible overlay, not just until the first hit. A true
		// result makes the overlay a candidate for the topmost tap.
		return false;
	}

	/**
	 * Callback for when a motion event occurs.
	 *
	 * @param e1
	 *            first motion event
	 * @param e2
	 *            second motion event
	 * @param velocityX
	 *            horizontal velocity of the motion event
	 * @param velocityY
	 *            vertical velocity of the motion event
	 * @param mapView
	 *            view that is handling the event
	 * @return <code>true</code> if the event was handled; otherwise <code>false</code>
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, MapView mapView) {
		return false;
	}

	/**
	 * Callback for when a motion event occurs.
	 *
	 * @param e1
	 *            first motion event
	 * @param e2
	 *            second motion event
	 * @param distanceX
	 *            horizontal distance between the two events
	 * @param distanceY
	 *            vertical distance between the two events
	 * @param mapView
	 *            view that is handling the event
	 * @return <code>true</code> if the event was handled; otherwise <code>false</code>
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, MapView mapView) {
		return false;
	}
}
