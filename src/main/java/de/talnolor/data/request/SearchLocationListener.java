/*
 * Callback told the new SearchLocationMode whenever that mode changes.
 */
package de.talnolor.data.request;

public interface SearchLocationListener {
    void onModeChanged(SearchLocationMode mode);
}
