/*
 * Compares two entry lists for DiffUtil. Items match when equals holds, but contents count as
 * unchanged only when both positions hold the same object, so an equal yet new instance is
 * reported as changed and its row rebound.
 */
package de.talnolor.app.menu.adapter;

import android.support.v7.util.DiffUtil;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.util.List;

class EntryDiffCallback extends DiffUtil.Callback {

	private final List<NavigationMenuEntry> oldEntries;
	private final List<NavigationMenuEntry> newEntries;

	public EntryDiffCallback(List<NavigationMenuEntry> oldEntries, List<NavigationMenuEntry> newEntries) {
		this.oldEntries = oldEntries;
		this.newEntries = newEntries;
	}

	@Override
	public int getOldListSize() {
		return oldEntries.size();
	}

	@Override
	public int getNewListSize() {
		return newEntries.size();
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		return oldEntries.get(oldItemPosition).equals(newEntries.get(newItemPosition));
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		return oldEntries.get(oldItemPosition) == newEntries.get(newItemPosition);
	}

}
