/*
 * Binds a ComplexButton to the traffic mode in the quick selection settings, using resource arrays
 * of names and integer values. The superclass handles the selection itself. This class reads and
 * writes the mode through the adapter's settings and reports -1 as the default.
 */
package de.talnolor.maps.mobilitymap;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.TextFormatter;

class TrafficSituationSelector extends SelectionButton
{

	final QuickSelectionAdapter adapter;

	TrafficSituationSelector(QuickSelectionAdapter adapter, @NonNull Context context, @NonNull ComplexButton button)
	{
		super(context, button, R.array.haf_names_traffic_situation, R.array.haf_values_traffic_situation, R.string.haf_mobilitymap_traffic_situation);
		this.adapter = adapter;
		// The summary is set once here from the current mode, with the names and values arrays
		// passed side by side for the lookup.
		button.setSummaryText(TextFormatter.lookupTextByValue(getSelectedValue(), context.getResources().getStringArray(R.array.haf_names_traffic_situation), context.getResources().getIntArray(R.array.haf_values_traffic_situation)));
	}

	@Override
	protected int getSelectedValue()
	{
		return adapter.settings.getTrafficMode();
	}

	@Override
	protected void setSelectedValue(int selectedValue)
	{
		adapter.settings.setTrafficMode(selectedValue);
	}

	@Override
	protected int getDefaultValue()
	{
		return -1;
	}
}
