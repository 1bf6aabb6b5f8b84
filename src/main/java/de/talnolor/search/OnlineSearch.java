/*
 * Sets up the online provider to wait 1000 ms after the last change and to require at least one
 * character of query. It also reacts to location changes.
 */
package de.talnolor.search;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Search locations online.
 */
public class OnlineSearch extends SearchProvider
{

	/**
	 * Sent as the request's area; null leaves the area unset.
	 */
	@Nullable
	final String profile;

	public OnlineSearch(Context context, boolean poiOnly, String profile)
	{
		super(context, 1000, 1, poiOnly, false);
		this.profile = profile;
	}

	@Override
	protected SearchTask createTask()
	{
		return new OnlineTask(this);
	}

}
