/*
 * Chooses the list adapter for the tariff screen from the configured list mode. UNGROUPED yields
 * an adapter that merges every group into one list, and any other mode, null included, yields a
 * grouped adapter. Each call builds a new click listener bound to the app.
 */
package de.talnolor.tariff;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.app.MainConfig$TariffListMode;
import de.talnolor.data.JourneyCollection;
import de.talnolor.main.TalnolorApp;

import java.util.List;

public class TariffAdapterFactory
{
	@NonNull
	public static TariffBaseAdapter createAdapter(@NonNull TalnolorApp app, @Nullable List<TariffGroup> tariffGroups, @Nullable JourneyCollection header, boolean detailMode, @Nullable MainConfig$TariffListMode tariffListMode)
	{
		// Both flags are false for a null mode, and false for any mode other than EXPANDABLE and
		// AUTO_EXPAND_FIRST. AUTO_EXPAND_FIRST also sets expandable, since the first group can
		// only be expanded if groups are expandable.
		boolean autoExpandFirst = tariffListMode == MainConfig$TariffListMode.AUTO_EXPAND_FIRST;
		boolean expandable = tariffListMode == MainConfig$TariffListMode.EXPANDABLE || autoExpandFirst;

		// The ungrouped adapter takes no expand flags, so they only matter on the grouped path.
		return tariffListMode == MainConfig$TariffListMode.UNGROUPED
				? new UngroupedTariffAdapter(app.getContext(), tariffGroups, header, detailMode, createClickListener(app))
				: new TariffGroupAdapter(app.getContext(), tariffGroups, header, detailMode, createClickListener(app), expandable, autoExpandFirst, true);
	}

	@NonNull
	private static TariffClickListener createClickListener(@NonNull TalnolorApp app)
	{
		return new TariffClickListener(app);
	}
}
