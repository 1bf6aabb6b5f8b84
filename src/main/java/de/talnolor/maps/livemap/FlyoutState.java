package de.talnolor.maps.livemap;

/**
 * Represents the different states of the flyout. It can be hidden, visible or expanded.
 */
public enum FlyoutState {
	/**
	 * State that keeps the flyout invisible.
	 */
	CLOSED,
	/**
	 * State that keeps the flyout visible but not expanded.
	 */
	OPENED,
	/**
	 * State in which the flyout is expanded.
	 */
	EXPANDED
}
