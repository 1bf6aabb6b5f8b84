/*
 * Declares a route result that loads asynchronously, reports changes through a callback, and holds
 * a replaceable route set.
 */
package de.talnolor.data;

import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.net.AsyncTaskFactory;

public interface RouteResult {

    void load(AsyncTaskFactory tf, ChangeCallback onChange);

    boolean isLoaded();

    RouteSet getRouteSet();

    void setRouteSet(RouteSet routeSet);
}
