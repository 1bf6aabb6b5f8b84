/*
 * Keeps one drawer adapter's rows in step with the shared entry holder. On each new list it
 * snapshots the old rows, rebuilds rows and expanded positions through the adapter, then
 * dispatches a DiffUtil result to it.
 */
package de.talnolor.app.menu.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class AdapterEntryObserver implements DrawerEntryHolder.EntryListObserver {

	private final WeakReference<TalnolorDrawerAdapter> adapterRef;

	public AdapterEntryObserver(TalnolorDrawerAdapter adapter) {
		this.adapterRef = new WeakReference<>(adapter);
	}

	@Override
	public void onEntryListChanged(@NonNull List<NavigationMenuEntry> newEntries) {
		TalnolorDrawerAdapter adapter = adapterRef.get();
		if (adapter != null) {
			// The copy is required because the next lines clear and refill the very list the diff
			// reads as its new side.
			List<NavigationMenuEntry> oldList = new ArrayList<>(adapter.entries);
			adapter.entries.clear();
			adapter.expandedPositions.clear();
			adapter.addEntries(newEntries);
			DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
					new EntryDiffCallback(oldList, adapter.entries), true);
			diffResult.dispatchUpdatesTo(adapter);
		}
	}

}
