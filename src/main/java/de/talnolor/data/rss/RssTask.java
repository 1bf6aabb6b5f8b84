/*
 * Base for asynchronous RSS operations that report through an RssCallback.
 */
package de.talnolor.data.rss;

import android.support.annotation.NonNull;

public abstract class RssTask<T> {
    public abstract boolean execute(T input, @NonNull RssCallback<T> callback);
}
