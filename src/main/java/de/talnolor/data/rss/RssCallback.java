/*
 * Listener for three outcomes: a result, a cancellation or an error message.
 */
package de.talnolor.data.rss;

public interface RssCallback<T> {
    void onResult(T result);

    void onCancelled();

    void onError(String errorMsg);
}
