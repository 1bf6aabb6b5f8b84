/*
 * Process-wide store of drawer entries that outlives any adapter, such as across rotations.
 * Entries live in a LiveData the holder watches forever, so every setEntries reaches
 * EntryListChangeObserver, which pushes a fresh copy to each registered EntryListObserver.
 * getInstance creates the single instance lazily on first call.
 */
package de.talnolor.app.menu.adapter;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.utils.livedata.ValueLiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cache for entries hold in memory and usable between screen rotations or without adapter.
 */
public class DrawerEntryHolder {

	private static DrawerEntryHolder instance;

	private final MutableLiveData<List<NavigationMenuEntry>> entriesLiveData;
	/**
	 * Weak references let an observer be collected while the singleton lives on; the copy-on-write
	 * list allows removing dead references during iteration.
	 */
	final List<WeakReference<EntryListObserver>> observers = new CopyOnWriteArrayList<>();
	private boolean hasConfig;

	private DrawerEntryHolder() {
		entriesLiveData = new ValueLiveData<>(new ArrayList<>());
		entriesLiveData.observeForever(new EntryListChangeObserver(DrawerEntryHolder.this));
	}

	public static DrawerEntryHolder getInstance() {
		if (instance == null) {
			instance = new DrawerEntryHolder();
		}
		return instance;
	}

	@NonNull
	public List<NavigationMenuEntry> getEntries() {
		// Hands out a copy so callers cannot alter the stored list; an unset value gives an empty
		// list.
		return entriesLiveData.getValue() != null ? new ArrayList<>(entriesLiveData.getValue()) : Collections.<NavigationMenuEntry>emptyList();
	}

	public void setEntries(@NonNull List<NavigationMenuEntry> entries) {
		entriesLiveData.setValue(new ArrayList<>(entries));
	}

	public boolean hasConfigEntries() {
		return hasConfig;
	}

	public void setHasConfigEntries(boolean hasConfig) {
		this.hasConfig = hasConfig;
	}

	public void observeEntries(@NonNull EntryListObserver observer) {
		observers.add(new WeakReference<>(observer));
		// A new observer gets the current entries at once, so a fresh adapter is filled when it
		// registers.
		observer.onEntryListChanged(getEntries());
	}

	public interface EntryListObserver {
		void onEntryListChanged(@NonNull List<NavigationMenuEntry> entries);
	}

}
