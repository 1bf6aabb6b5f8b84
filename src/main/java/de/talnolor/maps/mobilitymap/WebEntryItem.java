/*
 * Holds one configured web entry of the network list: title and description resource ids, resolved
 * through the stored context on each getter call, and the target URL. NetworkListAdapter creates
 * one only after both ids resolved to non-zero.
 */
package de.talnolor.maps.mobilitymap;

import android.content.Context;

public class WebEntryItem
{

	final NetworkListAdapter adapter;
	private Context context;
	private int titleResId;
	private int descriptionResId;
	private String url;

	WebEntryItem(NetworkListAdapter adapter, Context context, int titleResId, int descriptionResId, String url)
	{
		this.adapter = adapter;
		this.context = context;
		this.titleResId = titleResId;
		this.descriptionResId = descriptionResId;
		this.url = url;
	}

	public String getTitle()
	{
		return context.getString(titleResId);
	}

	String getDescription()
	{
		return context.getString(descriptionResId);
	}

	public String getUrl() {
		return url;
	}
}
