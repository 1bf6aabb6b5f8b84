package de.talnolor.maps.overlays;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import de.talnolor.maps.view.MapView;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A simple list of Overlays.
 * <p>
 * An Overlay can be added to the list with {@link #addOverlay(Overlay)}.
 * <p></p>
 * Higher z-index values drawn above those with lower values (i.e. an Overlay with lower z-index might be overlapped by one with a higher z-index value).
 * Overlays with equal z-index can be drawn in any order (default Integer.MAX_VALUE).
 * <p>
 * It can also be given an optional backdrop tile layer, that is always drawn first, beneath all other overlays.
 */
public class OverlayList extends AbstractList <Overlay> {
	private Comparator<Overlay> comparator;
	private Overlay selectedOverlay;
	/**
	 * The backdrop is not part of the overlays list. It is drawn first and attached and detached
	 * with the list, but no input events are dispatched to it.
	 */
	public TileOverlay backdrop;
	/**
	 * Copy-on-write, so the copies taken for drawing, dispatching and selection are not disturbed
	 * by adds and removes from other threads.
	 */
	private final CopyOnWriteArrayList<Overlay> overlays;
	/**
	 * 1 draws layered and 2 draws flat. The constructor accepts any int, and draw treats values
	 * other than 2 like 1.
	 */
	private int drawOrder;

	@Override
	public void add(int index, Overlay element) {
		insertOverlay(index, element);
	}

	@Override
	public boolean add(Overlay element) {
		return addOverlay(element);
	}

	@Override
	public Overlay get(int index) {
		return getOverlay(index);
	}

	@Override
	public Overlay remove(int index) {
		return removeOverlay(index);
	}

	@Override
	public Overlay set(int index, Overlay element) {
		return setOverlay(index, element);
	}

	public OverlayList(TileOverlay backdrop) {
		this(backdrop, 1);
	}

	public OverlayList(TileOverlay backdrop, int order) {
		selectedOverlay = null;
		comparator = new OverlayComparator(this);
		this.backdrop = backdrop;
		overlays = new CopyOnWriteArrayList<>();
		drawOrder = order;
	}

	public void setBackdrop(TileOverlay backdrop) {
		this.backdrop = backdrop;
	}

	public TileOverlay getBackdrop() {
		return backdrop;
	}

	public boolean setDrawOrder(int order) {
		// Any other value is refused, and the current order is kept.
		if (order == 1 || order == 2) {
			drawOrder = order;
			return true;
		}
		return false;
	}

	public void removeBackdrops() {
		// Only TileOverlay entries in the list are removed, each followed by onRemove(); the
		// backdrop field is left as it is.
		for (Overlay overlay : reversedOverlays()) {
			if (overlay instanceof TileOverlay) {
				overlays.remove(overlay);
				overlay.onRemove();
			}
		}
	}

	@Override
	public void clear() {
		// Unlike removeBackdrops(), this calls no onRemove() and keeps the backdrop.
		overlays.clear();
	}

	public boolean addOverlay(Overlay overlay) {

		if (overlay instanceof TileOverlay) {
			// Adding a TileOverlay through this method switches drawing back to layered;
			// insertOverlay() and setOverlay() do not.
			setDrawOrder(1);
		}

		return overlays.add(overlay);
	}

	public Overlay getOverlay(int index) {
		return overlays.get(index);
	}

	@Override
	public int size() {
		return overlays.size();
	}

	public void insertOverlay(int index, Overlay element) {
		overlays.add(index, element);
	}

	public Overlay removeOverlay(int index) {
		return overlays.remove(index);
	}

	@Override
	public boolean remove(Object element) {
		return overlays.remove(element);
	}

	public Overlay setOverlay(int index, Overlay element) {
		return overlays.set(index, element);
	}

	final Iterable<Overlay> reversedOverlays() {
		// A reversed copy, so events reach the most recently added overlay first, and callers may
		// change the list while iterating.
		LinkedList<Overlay> rOverlays =  new LinkedList<>(overlays);
		Collections.reverse(rOverlays);
		return rOverlays;
	}

	/**
	 * Draws the overlays without any projection.
	 *
	 * @param canvas
	 *            a canvas already configured to draw with this map
	 *            projection
	 * @param mapView
	 *            the view to draw for
	 */
	public void draw(Canvas canvas, MapView mapView) {
		switch (drawOrder) {
			case 1:
				drawLayered(canvas, mapView);
				break;
			case 2:
				drawFlat(canvas, mapView);
				break;
			default:
				drawLayered(canvas, mapView);
				break;
		}
	}

	private void drawLayered(Canvas canvas, MapView mapView) {
		// Everything below runs between this save and the final restoreToCount(), so the
		// translations and the map transform do not leak to the caller.
		int saveCount = canvas.save();
		// move the origin to the center of the view
		canvas.translate(mapView.getWidth() / 2, mapView.getHeight() / 2);

		if (backdrop != null && backdrop.isVisible()) {
			backdrop.draw(canvas, mapView, false);
		}

		// draw tiles (and sort a little bit)
		LinkedList<Overlay> sortedOverlays = new LinkedList<>(overlays);
		// Collections.sort is stable, so overlays with equal z-index keep their insertion order.
		Collections.sort(sortedOverlays, comparator);
		for (Overlay overlay : sortedOverlays) {
			// Tile overlays are drawn before all other overlays whatever their z-index; z-index
			// orders them only within each group.
			if (overlay.isVisible() && overlay instanceof TileOverlay) {
				overlay.draw(canvas, mapView, false);
			}
		}

		// restore canvas and draw all other overlays
		mapView.getMapTransform().applyTo(canvas);
		canvas.translate(-mapView.getWidth() / 2, -mapView.getHeight() / 2);
		canvas.translate(mapView.getScrollX(), mapView.getScrollY());
		// After the map transform, the origin reset and the scroll offset, the current canvas
		// matrix is inverted into the map transform's inverse matrix before the remaining overlays
		// draw.
		canvas.getMatrix().invert(mapView.getMapTransform().getInverseMatrix());

		for (Overlay overlay : sortedOverlays) {
			if (overlay.isVisible() && !(overlay instanceof TileOverlay)) {
				overlay.draw(canvas, mapView, false);
			}
		}

		// end
		canvas.restoreToCount(saveCount);
	}

	private void drawFlat(Canvas canvas, MapView mapView) {
		int saveCount = canvas.save();

		// In flat order no map transform is applied. Only the backdrop and tile overlays are drawn
		// relative to the view centre.
		canvas.translate(mapView.getWidth() / 2, mapView.getHeight() / 2);
		if (backdrop != null && backdrop.isVisible()) {
			backdrop.draw(canvas, mapView, false);
		}
		canvas.translate(-mapView.getWidth() / 2, -mapView.getHeight() / 2);

		// sort the overlays by z-index
		LinkedList<Overlay> sortedOverlays = new LinkedList<>(overlays);
		Collections.sort(sortedOverlays, comparator);
		// The scroll offset applies to both passes below, so in this order tile overlays are
		// shifted by both centre and scroll.
		canvas.translate(mapView.getScrollX(), mapView.getScrollY());

		for (Overlay overlay : sortedOverlays) {
			if (overlay.isVisible() && !(overlay instanceof TileOverlay)) {
				overlay.draw(canvas, mapView, false);
			}
		}

		// draw the tile overlays on top
		canvas.translate(mapView.getWidth() / 2, mapView.getHeight() / 2);

		// Tile overlays come last here, so they cover the other overlays, unlike layered order.
		for (Overlay overlay : sortedOverlays) {
			if (overlay.isVisible() && overlay instanceof TileOverlay) {
				overlay.draw(canvas, mapView, false);
			}
		}

		// end
		canvas.restoreToCount(saveCount);
	}

	/**
	 * Asks all the overlays in this list to attach themselves to this mapView.
	 * Overlays should override {@link Overlay#onAttach} if they need to know about attaching.
	 *
	 * @param mapView
	 *            the attached MapView
	 */
	public void attach(MapView mapView) {
		// The backdrop attaches first, then list overlays, newest first.
		if (backdrop != null)
			backdrop.onAttach(mapView);
		for (Overlay overlay : reversedOverlays()) {
			overlay.onAttach(mapView);
		}
	}

	/**
	 * Asks all the overlays in this list to detach themselves from this mapView.
	 * Overlays should override {@link Overlay#onDetach} if they need to know about detaching.
	 *
	 * @param mapView
	 *            The MapView which is being detached from
	 */
	public void detach(MapView mapView) {
		if (backdrop != null)
			backdrop.onDetach(mapView);
		for (Overlay overlay : reversedOverlays()) {
			overlay.onDetach(mapView);
			// Make sure to stop all location updates
			if (overlay instanceof LocationOverlay) {
				LocationOverlay overlay_location_overlay = (LocationOverlay) overlay;
				// Called after onDetach(), so every LocationOverlay also stops its location
				// tracking on detach.
				overlay_location_overlay.stop();
			}
		}
	}

	/**
	 * Propagate a key down event to all overlays in the list.
	 * Overlays should override {@link Overlay#onKeyDown(int, KeyEvent, MapView)} if they care about this.
	 *
	 * @param mapView
	 *            The MapView which fired the event
	 * @return whether an overlay handled the event
	 */
	public boolean dispatchKeyDown(int keyCode, KeyEvent event, MapView mapView) {
		// Stops at the first overlay that handles the event. Invisible overlays are asked too, and
		// the backdrop is not.
		for (Overlay overlay : reversedOverlays()) {
			if (overlay.onKeyDown(keyCode, event, mapView))
				return true;
		}
		return false;
	}

	/**
	 * Propagate a key up event to all overlays in the list.
	 * Overlays should override {@link Overlay#onKeyUp(int, KeyEvent, MapView)} if they care about this.
	 *
	 * @param mapView
	 *            The MapView which fired the event
	 * @return whether an overlay handled the event
	 */
	public boolean dispatchKeyUp(int keyCode, KeyEvent event, MapView mapView) {
		for (Overlay overlay : reversedOverlays()) {
			if (overlay.onKeyUp(keyCode, event, mapView))
				return true;
		}
		return false;
	}

	/**
	 * Select this item in the overlay and unselect all other overlays
	 *
	 * @param mapView
	 *            the view
	 * @param item
	 *            element to select in overlay
	 */
	public void selectOverlay(MapView mapView, Overlay item) {

		// Selection runs on a new thread, so it is not yet applied when this returns. A null item
		// leaves every overlay unselected.
		new Thread(new InvalidateTask(this, item, mapView)).start();

	}

	/**
	 * Propagate a tap event to all gesture detectors in the list.
	 *
	 * @return whether an overlay handled the event
	 */
	public boolean dispatchSingleTap(MotionEvent event, MapView mapView) {
		for (Overlay overlay : reversedOverlays()) {
			if (overlay.onSingleTapConfirmed(event, mapView))
				return true;
		}
		return false;
	}

	/**
	 * Propagate a longpress event to all gesture detectors in the list.
	 *
	 * @return whether an overlay handled the event
	 */
	public boolean dispatchLongPress(MotionEvent event, MapView mapView) {
		for (Overlay overlay : reversedOverlays()) {
			if (overlay.onLongPress(event, mapView))
				return true;
		}
		return false;
	}

	/**
	 * Propagate a DoubleTap event to all gesture detectors in the list.
	 *
	 * @return whether an overlay handled the event
	 */
	public boolean dispatchDoubleTap(MotionEvent event, MapView mapView) {
		for (Overlay overlay : reversedOverlays()) {
			if (overlay.onDoubleTap(event, mapView))
				return true;
		}
		return false;
	}

	/**
	 * Propagate a tap event to all visible overlays in the list and pass the tapped one with the
	 * highest z index to the map view.
	 *
	 * @return whether an overlay was tapped
	 */
	public boolean dispatchTopTap(MotionEvent event, MapView mapView) {
		// Since the comparison below is strict, an overlay whose z-index is Integer.MIN_VALUE is
		// never picked.
		int highestZIndex = Integer.MIN_VALUE;
		Overlay topOverlay = null;

		for (Overlay overlay : reversedOverlays()) {
			if (overlay.isVisible()) {
				if (overlay.onSingleTap(event, mapView)) {
					// Strictly greater, so among equal z-indices the first hit in reversed order,
					// the newest overlay, wins. Every visible overlay's onSingleTap still runs
					// after a hit.
					if (overlay.getZIndex() > highestZIndex) {
						highestZIndex = overlay.getZIndex();
						topOverlay = overlay;
					}
				}
			}
		}
		if (topOverlay != null) {
			mapView.onOverlayTapped(topOverlay);
			return true;
		}

		return false;
	}

	/**
	 * Propagate a scroll event to all gesture detectors in the list.
	 *
	 * @return whether an overlay handled the event
	 */
	public boolean dispatchScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, MapView mapView) {
		for (Overlay overlay : reversedOverlays()) {
			if (overlay.onScroll(e1, e2, distanceX, distanceY, mapView))
				return true;
		}
		return false;
	}

	/**
	 * Propagate a down event to all gesture detectors in the list.
	 *
	 * @return whether an overlay handled the event
	 */
	public boolean dispatchDown(MotionEvent e, MapView mapView) {
		for (Overlay overlay : reversedOverlays()) {
			if (overlay.onDown(e, mapView))
				return true;
		}
		return false;
	}

	/**
	 * Propagate a fling event to all gesture detectors in the list.
	 *
	 * @return whether an overlay handled the event
	 */
	public boolean dispatchFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, MapView mapView) {
		for (Overlay overlay : reversedOverlays()) {
			if (overlay.onFling(e1, e2, velocityX, velocityY, mapView))
				return true;
		}
		return false;
	}

	/**
	 * Iterates the overlays without forwarding the touch event to them.
	 */
	public void dispatchTouchEvent(MotionEvent event, MapView mapView) {
		for (Overlay overlay : reversedOverlays()) {
		}
	}

}
