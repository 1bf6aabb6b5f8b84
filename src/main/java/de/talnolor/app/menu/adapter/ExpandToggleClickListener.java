package de.talnolor.app.menu.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Expands or collapses an entry: the entry is replaced by its toggled copy in the adapter's entries.
 * Holds the adapter weakly like the other row listeners; a click after it is collected is ignored.
 */
class ExpandToggleClickListener implements View.OnClickListener {

	private final WeakReference<TalnolorDrawerAdapter> adapterRef;
	private final ExpandableEntry entry;

	ExpandToggleClickListener(@NonNull WeakReference<TalnolorDrawerAdapter> adapterRef, @NonNull ExpandableEntry entry) {
		this.adapterRef = adapterRef;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		TalnolorDrawerAdapter adapter = adapterRef.get();
		if (adapter == null) {
			return;
		}
		List<NavigationMenuEntry> entries = adapter.getEntries();
		int index = entries.indexOf(entry);
		if (index >= 0) {
			entries.set(index, entry.toggleExpand());
			adapter.setEntries(entries);
		}
	}
}
