/*
 * Request-dial reactions: tapping a non-null place starts a search from the current position to
 * that place's location. Null places, avatar taps and long presses are ignored.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.utils.LocationUtils;

class DialRequestSelectionListener implements DialSelectionListener
{
	final DialRequestFragment fragment;

	DialRequestSelectionListener(DialRequestFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(@Nullable TakeMeThereItem place)
	{
		if (place != null)
		{
			fragment.searchConnection(LocationUtils.createCurrentPositionLocation(fragment.getContext()), place.getLocation());
		}
	}

	@Override
	public void onAvatarClick()
	{
		// nothing
	}

	@Override
	public void onItemLongClick(@Nullable TakeMeThereItem item)
	{
		// not used
	}
}
