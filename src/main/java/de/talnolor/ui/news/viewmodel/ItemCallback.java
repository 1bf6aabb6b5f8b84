/*
 * Receives the item chosen for automatic display, or null when none is found.
 */
package de.talnolor.ui.news.viewmodel;

import android.support.annotation.Nullable;

import de.talnolor.data.rss.RssItem;

public interface ItemCallback {
	void onItem(@Nullable RssItem item);
}
