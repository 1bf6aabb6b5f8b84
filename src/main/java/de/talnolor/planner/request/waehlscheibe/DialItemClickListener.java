/*
 * Turns a tap on an edit-dial item into onPlaceCleared with that view's item; the cast holds
 * because DialEditAdapter.getView only attaches this listener to DialTakeMeThereItemView
 * instances.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

import de.talnolor.ui.view.DialTakeMeThereItemView;

class DialItemClickListener implements View.OnClickListener
{
	final DialEditAdapter adapter;

	DialItemClickListener(DialEditAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		if (adapter.listener != null)
		{
			adapter.listener.onPlaceCleared(((DialTakeMeThereItemView) view).getItem());
		}
	}
}
