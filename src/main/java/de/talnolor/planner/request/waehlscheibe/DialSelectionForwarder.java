/*
 * Maps PlaceSelectionListener events onto the adapter's DialSelectionListener: a selected place
 * becomes onItemLongClick and a cleared place becomes onItemClick. Both callbacks take no action
 * when no click listener is set.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.support.annotation.Nullable;

import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.ui.view.PlaceSelectionListener;

class DialSelectionForwarder implements PlaceSelectionListener
{
	final TakeMeThereDialAdapter adapter;

	DialSelectionForwarder(TakeMeThereDialAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onPlaceSelected(@Nullable TakeMeThereItem place)
	{
		if (adapter.clickListener != null)
		{
			adapter.clickListener.onItemLongClick(place);
		}
	}

	@Override
	public void onPlaceCleared(@Nullable TakeMeThereItem place)
	{
		if (adapter.clickListener != null)
		{
			adapter.clickListener.onItemClick(place);
		}
	}
}
