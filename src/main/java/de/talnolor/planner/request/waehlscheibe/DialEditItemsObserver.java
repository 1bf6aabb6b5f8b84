/*
 * Passes each updated place list, null included, to the edit screen's dial adapter.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.location.TakeMeThereItem;

import java.util.List;

class DialEditItemsObserver implements Observer<List<TakeMeThereItem>>
{
	final DialEditFragment fragment;

	DialEditItemsObserver(DialEditFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onChanged(@Nullable List<TakeMeThereItem> items)
	{
		fragment.dialAdapter.setItems(items);
	}
}
