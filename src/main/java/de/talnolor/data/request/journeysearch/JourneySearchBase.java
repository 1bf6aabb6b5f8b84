/*
 * Common base for journey searches: a JourneyListener manager whose subclasses start the actual
 * request.
 */
package de.talnolor.data.request.journeysearch;

import de.talnolor.data.request.RequestListenerManager;

public abstract class JourneySearchBase extends RequestListenerManager<JourneyListener> {
    public abstract void startSearch();
}
