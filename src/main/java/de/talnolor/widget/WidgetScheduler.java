package de.talnolor.widget;

/**
 * Plans the widget updates: at once, for given widgets, or at the next search time.
 */
interface WidgetScheduler {

	/** Updates all widgets as soon as possible. */
	void scheduleUpdateNow();

	/** Updates the given widgets as soon as possible. */
	void scheduleUpdate(int[] appWidgetIds, boolean forceUpdate);

	/** Plans the next update at the stored next search time, if widgets exist and updates are on. */
	void scheduleNextUpdate();

	/** Cancels planned updates. */
	void cancelUpdates();
}
