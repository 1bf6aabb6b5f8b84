package de.talnolor.search;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.data.Location2;
import de.talnolor.utils.LocationDrawableProvider;

public class SearchResult
{

	public String title;
	public String subtitle;
	public Drawable icon;
	public Location2 location;

	/**
	 * The original position of the Result in the list produced by the provider.
	 * <p>
	 * Used to determine the order of results in the initial list
	 * before the change of flags from merging results.
	 */
	public int index = -1;

	ResultSource source;
	public boolean fromContacts;
	public boolean fromHistory;
	public boolean fromKernel;
	public boolean fromOnline;

	public SearchResult(String title, String subtitle, Drawable icon, Location2 location, ResultSource source, int index)
	{
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icon;
		this.location = location;
		this.source = source;
		this.index = index;
		// Only the flag for this source is set; FIXED sets none.
		setSourceFlags();
	}

	public SearchResult(Context context, Location2 loc, ResultSource source, int index)
	{
		// The title is the location name and the subtitle is its track.
		this(loc.getName(), loc.getShortLabel(), new LocationDrawableProvider(context, loc).getLocationDrawable(), loc, source, index);
	}

	public SearchResult(Context context, Location2 loc, ResultSource source)
	{
		this(context, loc, source, -1);
	}

	private void setSourceFlags()
	{
		fromHistory = false;
		fromContacts = false;
		fromKernel = false;
		fromOnline = false;
		switch (source) {
			case HISTORY:
				fromHistory = true;
				break;
			case CONTACTS:
				fromContacts = true;
				break;
			case KERNEL:
				fromKernel = true;
				break;
			case ONLINE:
				fromOnline = true;
				break;
		}
	}

	/**
	 * The ranking of the result based on the SearchTask that
	 * produced it.
	 * <p>
	 * Value between 0 and 5, with values from kernel above
	 * values from online.
	 */
	public int getRank()
	{
		// FIXED is checked by source rather than by flag, so it stays on top even though it has no
		// flag.
		if (source == ResultSource.FIXED) {
			return 5;
		} else if (fromHistory) {
			return 4;
		} else if (fromKernel) {
			return 3;
		} else if (fromContacts) {
			return 2;
		} else if (fromOnline) {
			return 1;
		}
		return 0;
	}

	@Override
	public String toString()
	{
		return this.title;
	}

}
