/*
 * Base for train searches: a SearchListener manager with a regular and a nearby start method.
 */
package de.talnolor.data.request.trainsearch;

import de.talnolor.data.request.RequestListenerManager;

public abstract class SearchBase extends RequestListenerManager<SearchListener> {
    public abstract void startSearch();

    public abstract void startNearbySearch();
}
