/*
 * Runnable that clears the selection of every overlay in the list, selects the given overlay if
 * not null, then asks the view to redraw from whatever thread runs it.
 */
package de.talnolor.maps.overlays;

import de.talnolor.maps.view.MapView;

class InvalidateTask implements Runnable {
	final OverlayList list;
	final Overlay overlay;
	final MapView view;

	InvalidateTask(OverlayList list, Overlay overlay, MapView view) {
		this.list = list;
		this.overlay = overlay;
		this.view = view;
	}

	@Override
	public void run() {

		for (Object o : list.reversedOverlays()) {
			Overlay overlay = (Overlay) o;
			overlay.setSelected(false);
		}

		if (overlay != null)
			overlay.setSelected(true);
		if (view != null)
			view.postInvalidate();


	}
}
