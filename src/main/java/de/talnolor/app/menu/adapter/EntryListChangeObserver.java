/*
 * Receives changes of the holder's LiveData and fans them out to its observers, giving each its
 * own copy of the entries. Collected observers are dropped in the same pass; the copy-on-write
 * list iterates a snapshot, so removal inside the loop does not throw.
 */
package de.talnolor.app.menu.adapter;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.lang.ref.WeakReference;
import java.util.List;

class EntryListChangeObserver implements Observer<List<NavigationMenuEntry>> {

	final DrawerEntryHolder holder;

	EntryListChangeObserver(DrawerEntryHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onChanged(@Nullable List<NavigationMenuEntry> value) {
		for (WeakReference<DrawerEntryHolder.EntryListObserver> ref : holder.observers) {
			DrawerEntryHolder.EntryListObserver observer = ref.get();
			if (observer != null) {
				observer.onEntryListChanged(holder.getEntries());
			} else {
				holder.observers.remove(ref);
			}
		}
	}

}
