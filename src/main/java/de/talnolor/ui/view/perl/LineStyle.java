package de.talnolor.ui.view.perl;

/**
 * The possible line styles for the {@link PerlView}
 */
public enum LineStyle {


	/**
	 * draws nothing
	 */
	NONE(0),

	/**
	 * draws a solid line
	 */
	SOLID(1),

	/**
	 * draws small dots as line
	 */
	DOTTED(2),

	/**
	 * draws either {@link LineStyle#DOTTED} or {@link LineStyle#SOLID}, depending on the config flag "PERL_WALK_DOTTED"
	 */
	WALK_DEFAULT(3);

	/**
	 * Matches the integer stored in the XML style attributes. WALK_DEFAULT is resolved by the
	 * painter when it is set and is never drawn as itself.
	 */
	private final int value;

	LineStyle(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static LineStyle fromValue(int value) {
		for (LineStyle ls : LineStyle.values()) {
			if (ls.getValue() == value) {
				return ls;
			}
		}
		throw new IllegalArgumentException("Invalid LineStyle! ID was " + value);
	}

}
