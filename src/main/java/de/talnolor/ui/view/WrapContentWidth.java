/*
 * Enumerates wrap-content width modes with fixed ids 0 to 2; fromValue looks up an id and throws
 * IllegalArgumentException for any other.
 */
package de.talnolor.ui.view;

public enum WrapContentWidth {
	NORMAL(0),
	MAX_REAL_TIME(1),
	MAX_APPROX_REAL_TIME(2);

	private final int value;
	WrapContentWidth(int value) {this.value = value;}
	public int getValue(){return this.value;}

	public static WrapContentWidth fromValue(int value) {
		for(WrapContentWidth item : values()) {
			if(item.getValue() == value) {
				return item;
			}
		}
		throw new IllegalArgumentException("Invalid WrapContentWidth! ID was " + value);
	}
}
