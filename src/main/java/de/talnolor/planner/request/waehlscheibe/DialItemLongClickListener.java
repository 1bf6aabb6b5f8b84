/*
 * Turns a long press on an edit-dial item into onPlaceSelected with the view's item. It always
 * returns true, consuming the press so that no click follows.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

import de.talnolor.ui.view.DialTakeMeThereItemView;

class DialItemLongClickListener implements View.OnLongClickListener
{
	final DialEditAdapter adapter;

	DialItemLongClickListener(DialEditAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View view)
	{
		if (adapter.listener != null)
		{
			adapter.listener.onPlaceSelected(((DialTakeMeThereItemView) view).getItem());
		}
		return true;
	}
}
