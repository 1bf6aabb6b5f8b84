/*
 * Callbacks for taps and long presses on dial items and for taps on the dial's center; the item
 * argument may be null.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.location.TakeMeThereItem;

public interface DialSelectionListener {

	void onItemClick(@Nullable TakeMeThereItem item);

	void onAvatarClick();

	void onItemLongClick(@Nullable TakeMeThereItem item);
}
