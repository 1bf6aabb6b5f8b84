/*
 * Edit-dial PlaceSelectionListener: a cleared place, which is how DialItemClickListener reports a
 * tap, is forwarded to the adapter's clickListener as onItemLongClick, while selected places are
 * ignored. Both callbacks take no action when no click listener is set.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.ui.view.PlaceSelectionListener;

class DialEditItemListener implements PlaceSelectionListener
{
	final DialEditAdapter adapter;

	DialEditItemListener(DialEditAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onPlaceSelected(@Nullable TakeMeThereItem place)
	{
		// not used
	}

	@Override
	public void onPlaceCleared(@Nullable TakeMeThereItem place)
	{
		if (adapter.clickListener != null)
		{
			adapter.clickListener.onItemLongClick(place);
		}
	}
}
