/*
 * Passes each new list of take-me-there places from the view model, null included, to the request
 * dial's adapter.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.location.TakeMeThereItem;

import java.util.List;

class ConnectionsObserver implements Observer<List<TakeMeThereItem>>
{
	final DialRequestFragment fragment;

	ConnectionsObserver(DialRequestFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onChanged(@Nullable List<TakeMeThereItem> items)
	{
		fragment.dialAdapter.setItems(items);
	}
}
