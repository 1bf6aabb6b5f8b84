/*
 * Shows the loading overlay while the request view model's loading flag is true and hides it
 * otherwise; a null value counts as not loading.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class SearchingObserver implements Observer<Boolean>
{
	final DialRequestFragment fragment;

	SearchingObserver(DialRequestFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onChanged(@Nullable Boolean loading)
	{
		fragment.setLoading(loading != null && loading);
	}
}
