/*
 * Forwards a tap on the edit dial's center view to the adapter's click listener as an avatar
 * click; it does nothing when no listener is set.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.view.View;

class DialCenterClickListener implements View.OnClickListener
{
	final DialEditAdapter adapter;

	DialCenterClickListener(DialEditAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		if (adapter.clickListener != null)
		{
			adapter.clickListener.onAvatarClick();
		}
	}
}
