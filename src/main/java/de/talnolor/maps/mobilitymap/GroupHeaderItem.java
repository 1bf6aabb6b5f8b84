/*
 * Header row for the network list: an info object with no data, whose description is read from the
 * string resource titleResId through the adapter's context.
 */
package de.talnolor.maps.mobilitymap;

import android.content.Context;

import de.talnolor.maps.hint.OfflineTileSetInfo;

class GroupHeaderItem extends OfflineTileSetInfo
{

	final NetworkListAdapter adapter;
	private int titleResId;

	public GroupHeaderItem(NetworkListAdapter adapter, Context context, int titleResId)
	{
		super(context, null);
		this.adapter = adapter;
		this.titleResId = titleResId;
	}

	@Override
	public String getDescription()
	{
		return adapter.context.getString(titleResId);
	}
}
