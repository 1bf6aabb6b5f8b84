/*
 * Base for the tariff list adapters. It holds the context, the divider setting, the detail flag
 * and the click listener, and it builds the child views subclasses place in their rows: dividers,
 * tariff entries and a messages list. The messages come from an optional header adapter that is
 * resolved once in the constructor. Subclasses call hasHeader to decide whether to reserve a row
 * for that messages list.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.JourneyCollection;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.view.CustomListView;

public abstract class TariffBaseAdapter extends CustomListAdapter
{
	@NonNull
	protected final Context context;
	protected final boolean dividersEnabled;
	protected final boolean detailMode;
	@NonNull
	protected final TariffClickListener clickListener;
	private CustomListAdapter headerAdapter;

	TariffBaseAdapter(@NonNull Context context, boolean detailMode, @NonNull TariffClickListener clickListener, @Nullable JourneyCollection header)
	{
		this.context = context;
		// Read once from resources and fixed for the adapter's lifetime, so subclasses can use it
		// in their row counts and position maths.
		this.dividersEnabled = context.getResources().getBoolean(R.bool.haf_dividers_enabled);
		this.detailMode = detailMode;
		this.clickListener = clickListener;
		// Runs last because loadHeader needs the context field already assigned.
		loadHeader(header);
	}

	private void loadHeader(@Nullable JourneyCollection header)
	{
		if (header == null)
		{
			return;
		}
		MessageMapping messageMapping = MessageMapping.getInstance(context);
		DetailListAdapter detailListAdapter = new DetailListAdapter<>(context, messageMapping.getContainer("TariffDetailsHeader"), header);
		// The header adapter is kept only if it yields at least one row. A header whose messages
		// map to nothing therefore leaves hasHeader false, and no messages row is shown.
		if (detailListAdapter.getCount() > 0)
		{
			headerAdapter = detailListAdapter;
		}
	}

	@Nullable
	@Override
	public View getFooterView(ViewGroup viewGroup)
	{
		return null;
	}

	@NonNull
	protected View createDividerView(@NonNull Context context)
	{
		// With a non-null root, inflate attaches the divider to the new LinearLayout and returns
		// that wrapper rather than the divider itself.
		return LayoutInflater.from(context).inflate(R.layout.haf_divider_tarifflist, new LinearLayout(context));
	}

	@NonNull
	protected TariffEntryView createEntryView(@NonNull TariffEntry entry)
	{
		TariffEntryView view = new TariffEntryView(context);
		// TariffClickListener reads the entry back from this tag, so it must be set on every entry
		// view.
		view.setTag(R.id.tag_tariff_definition, entry);
		view.setOnClickListener(clickListener);
		// Detail mode is the only branch that passes the description to the view.
		if (detailMode)
		{
			//noinspection ConstantConditions
			view.setDetailTariff(entry.getName(), entry.getDescription(), entry.getPrice(), entry.hasTicket());
		}
		else
		{
			//noinspection ConstantConditions
			view.setOverviewTariff(entry.getName(), entry.getPrice(), entry.hasTicket());
		}

		return view;
	}

	/**
	 * Sets headerAdapter on the list, so callers should only use this when hasHeader is true.
	 * fullLayout chooses between the full and the simple messages layout.
	 */
	protected View createMessagesView(ViewGroup parent, boolean fullLayout)
	{
		int layout = fullLayout ? R.layout.haf_tariff_messages : R.layout.haf_tariff_messages_simple;
		CustomListView detailView = (CustomListView) LayoutInflater.from(context)
				.inflate(layout, parent, false);
		detailView.setAdapter(headerAdapter);
		return detailView;
	}

	protected boolean hasHeader()
	{
		return headerAdapter != null;
	}
}
