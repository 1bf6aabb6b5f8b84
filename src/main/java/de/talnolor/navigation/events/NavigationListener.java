package de.talnolor.navigation.events;

/**
 * Listener for section changes and {@link NavigationEvent}s of a navigation.
 */
public interface NavigationListener {
	/**
	 * Called with a section index of the navigation.
	 *
	 * @param sectionIndex the section index
	 */
	void onSectionChanged(int sectionIndex);
	
	/**
	 * Called when a {@link NavigationEvent} occurs.
	 *
	 * @param navigationEvent the event that occurred
	 */
	void onNavigationEvent(NavigationEvent navigationEvent);
}
