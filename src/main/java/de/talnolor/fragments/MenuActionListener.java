/*
 * Receives the menu entries fired from a fragment's menu, back key or dialog cancel.
 */
package de.talnolor.fragments;

public interface MenuActionListener
{
	void onMenuAction(final MenuEntry entry, final TalnolorFragment currentFragment);
}
