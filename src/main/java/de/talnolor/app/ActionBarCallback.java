/*
 * Callbacks for a changed screen title and for an action carrying a handler and URL.
 */
package de.talnolor.app;

public interface ActionBarCallback {
	void onTitleChanged(String title);
	void onAction(IntentHandler handler, String url);
}
