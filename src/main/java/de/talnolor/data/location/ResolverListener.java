/*
 * Callbacks a LocationResolver and its request callback invoke during a connection search.
 */
package de.talnolor.data.location;

public interface ResolverListener {

    void onResolved(LocationResolver loader);

    void onFailed(LocationResolver resolver);
}
