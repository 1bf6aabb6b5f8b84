/*
 * Marks the dial item at the index published by the view model's nearest-index LiveData as
 * selected; a null value leaves the selection unchanged.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class DialCountObserver implements Observer<Integer>
{
	final DialRequestFragment fragment;

	DialCountObserver(DialRequestFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onChanged(@Nullable Integer selectedPos)
	{
		if (selectedPos != null)
		{
			fragment.dialAdapter.setSelectedPosition(selectedPos);
		}
	}
}
