/*
 * Orders overlays by ascending z-index, so OverlayList draws lower values first and higher values
 * on top.
 */
package de.talnolor.maps.overlays;

import java.util.Comparator;

class OverlayComparator implements Comparator {
	final OverlayList owner;

	OverlayComparator(OverlayList owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object first, Object second) {
		return compareByZIndex((Overlay) first, (Overlay) second);
	}

	public int compareByZIndex(Overlay first, Overlay second) {
		return first.getZIndex() - second.getZIndex();
	}
}
