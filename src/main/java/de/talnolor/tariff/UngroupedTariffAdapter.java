/*
 * Adapter that merges the entries of all groups, in group order, into one list. Row order is an
 * optional messages row, then a headline row, then the entries. When dividers are enabled, each
 * entry is preceded by a divider. For example, with a header, dividers and two entries there are
 * six rows: 0 messages, 1 headline, 2 divider, 3 entry 0, 4 divider, 5 entry 1.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.JourneyCollection;

import java.util.ArrayList;
import java.util.List;

public class UngroupedTariffAdapter extends TariffBaseAdapter
{
	private List<TariffEntry> entries;
	private int elevation;

	public UngroupedTariffAdapter(@NonNull Context context, @Nullable List<TariffGroup> groups, @Nullable JourneyCollection header, boolean detailMode, @NonNull TariffClickListener clickListener)
	{
		super(context, detailMode, clickListener, header);
		elevation = context.getResources().getDimensionPixelSize(R.dimen.haf_material_elevation_default);

		this.entries = new ArrayList<>();
		if (groups != null)
		{
			for (TariffGroup group : groups)
			{
				entries.addAll(group.getEntries());
			}
		}
	}

	@Override
	public int getCount()
	{
		// Two fixed rows with a header, one without, plus one or two rows per entry depending on
		// dividers.
		return (hasHeader() ? 1 + 1 : 1) + (dividersEnabled ? 2 * entries.size() : entries.size());
	}

	@Override
	public View getView(int position, ViewGroup parent)
	{
		View view = createView(position, parent);

		// Every row, including dividers and the headline, gets the same background and elevation.
		view.setBackgroundResource(R.drawable.haf_background_content);

		ViewCompat.setElevation(view, elevation);

		return view;
	}

	@NonNull
	private View createView(int position, ViewGroup parent)
	{
		// Headline is tested first, so with a header, row 1 is never taken as a divider or an
		// entry.
		if (isHeadlinePosition(position))
		{
			return new TariffHeadlineView(context);
		}
		else if (isDividerPosition(position))
		{
			return createDividerView(context);
		}
		else if (isMessagesPosition(position))
		{
			return createMessagesView(parent, false);
		}
		else
		{
			return createEntryView(entries.get(toEntryIndex(position)));
		}
	}

	private boolean isMessagesPosition(int position)
	{
		return hasHeader() && position == 0;
	}

	private boolean isHeadlinePosition(int position)
	{
		return position == (hasHeader() ? 1 : 0);
	}

	private boolean isDividerPosition(int position)
	{
		// Dividers fall on even rows with a header and odd rows without, because entries start one
		// row later when there is a header.
		return dividersEnabled && position > 0 && position % 2 == (hasHeader() ? 0 : 1);
	}

	private int toEntryIndex(int position)
	{
		int entryPosition = position - (hasHeader() ? 1 + 1 : 1);
		// Without a header and with dividers, row 4 gives (4 - 1) / 2 = 1, the second entry.
		return dividersEnabled ? entryPosition / 2 : entryPosition;
	}
}
