package de.talnolor.ui.view.perl;

/**
 * The possible marker styles for the {@link PerlView}
 */
public enum MarkerStyle {

	/**
	 * no stop marker, no gap in the line
	 */
	NONE(0),

	/**
	 * big circle as stop marker
	 */
	BIG(1),

	/**
	 * small circle as stop marker, or a small square if stopover circles are disabled
	 */
	SMALL(2),

	/**
	 * no stop marker, but a gap in the line
	 */
	GAP(3);

	/**
	 * Matches the integer stored in the XML markerStyle attribute. fromValue throws
	 * IllegalArgumentException for any other integer.
	 */
	private final int value;

	MarkerStyle(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static MarkerStyle fromValue(int value) {
		for (MarkerStyle ls : MarkerStyle.values()) {
			if (ls.getValue() == value) {
				return ls;
			}
		}
		throw new IllegalArgumentException("Invalid MarkerStyle! ID was " + value);
	}
}
