package de.talnolor.maps.overlays;

import java.util.Comparator;

class OverlayComparator implements Comparator {
	final OverlayList owner;

	OverlayComparator(OverlayList owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object param1, Object param2) {
		return compareByZIndex((Overlay) param1, (Overlay) param2);
	}

	public int compareByZIndex(Overlay param1, Overlay param2) {
		// Ascending z-index, so lower values are drawn first and end up beneath higher ones.
		return param1.getZIndex() - param2.getZIndex();
	}
}
