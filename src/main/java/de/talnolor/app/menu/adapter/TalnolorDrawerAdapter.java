/*
 * Shows the shared drawer entries as a flat RecyclerView list. Entries flow from DrawerEntryHolder
 * through AdapterEntryObserver into addEntries, which inserts the children of expanded entries
 * right after their parent and records their rows in expandedPositions. A row's view type combines
 * its layout kind with a child flag, so onCreateViewHolder can choose a plain or child holder.
 * View holders read the active tag and click listener back while binding.
 */
package de.talnolor.app.menu.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import de.talnolor.app.menu.entries.ClickableMenuEntry;
import de.talnolor.app.menu.entries.DefaultEntry;
import de.talnolor.app.menu.entries.DividerLineEntry;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.HeadlineEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Adapter for binding {@link NavigationMenuEntry navigation entries} to a {@link RecyclerView drawer list}.
 *
 * @see ClickableMenuEntry
 * @see ExpandableEntry
 * @see IconizedMenuEntry
 * @see TextualMenuEntry
 */
public final class TalnolorDrawerAdapter extends RecyclerView.Adapter<EntryViewHolder> {

	@NonNull
	private final OnEntryClickListener clickListener;
	@NonNull
	final List<NavigationMenuEntry> entries = new ArrayList<>();
	@NonNull
	final BitSet expandedPositions = new BitSet();
	@Nullable
	private String activeItemTag;
	@NonNull
	private final AdapterEntryObserver entryObserver;

	public TalnolorDrawerAdapter(@NonNull OnEntryClickListener clickListener) {
		entryObserver = new AdapterEntryObserver(this);
		this.clickListener = clickListener;
		// The holder calls back at once, so rows are filled before the constructor returns.
		DrawerEntryHolder.getInstance().observeEntries(entryObserver);
	}

	/**
	 * Set new menu entries.
	 *
	 * @param newEntries entries to use
	 */
	public void setEntries(List<NavigationMenuEntry> newEntries) {
		// Goes through the shared holder, not this adapter's rows; the rows change only when the
		// holder notifies entryObserver, and every other registered adapter gets the same entries.
		DrawerEntryHolder.getInstance().setEntries(new ArrayList<>(newEntries));
	}

	/**
	 * Add given entries to current list and extends expanded positions.
	 *
	 * @param entriesToAdd the entries to add.
	 */
	final void addEntries(List<NavigationMenuEntry> entriesToAdd) {
		// Callers clear entries and expandedPositions first, as AdapterEntryObserver does.
		// Example: an expanded entry added at index 2 makes start 3; two children fill 3 and 4,
		// and bits 3 and 4 are set because BitSet.set excludes its end index 5.
		for (NavigationMenuEntry entry : entriesToAdd) {
			entries.add(entry);
			if (entry instanceof ExpandableEntry && ((ExpandableEntry) entry).isExpanded()) {
				int start = entries.size();
				entries.addAll(((ExpandableEntry) entry).getChildren());
				expandedPositions.set(start, entries.size());
			}
		}
	}

	/**
	 * Get current entries.
	 *
	 * @return current entries.
	 */
	@NonNull
	public List<NavigationMenuEntry> getEntries() {
		// Returns the holder's top-level entries, not the flattened rows, so children of expanded
		// entries appear only within their parents.
		return new ArrayList<>(DrawerEntryHolder.getInstance().getEntries());
	}

	/**
	 * Set the entry with given tag as active. Set to <code>null</code> or use non-existent entry tag to deactivate all entries.
	 *
	 * @param activeItemTag the tag of the entry to be active
	 */
	public void setActiveItemTag(@Nullable String activeItemTag) {
		int itemToActivate = -1;
		int itemToDeactivate = -1;
		// One pass finds the rows of the old and the new tag; with duplicate tags the last match
		// wins.
		for (int i = 0; i < entries.size(); i++) {
			NavigationMenuEntry entry = entries.get(i);
			if (entry.getTag().equals(this.activeItemTag)) {
				itemToDeactivate = i;
			}
			if (entry.getTag().equals(activeItemTag)) {
				itemToActivate = i;
			}
		}
		this.activeItemTag = activeItemTag;
		// Example: old tag at row 3 and new at row 5 rebinds rows 3 and 5; when both resolve to
		// the same row, or neither exists, nothing is rebound.
		if (itemToDeactivate != itemToActivate) {
			if (itemToDeactivate != -1) {
				notifyItemChanged(itemToDeactivate);
			}
			if (itemToActivate != -1) {
				notifyItemChanged(itemToActivate);
			}
		}
	}

	@Nullable
	final String getActiveItemTag() {
		return activeItemTag;
	}

	@NonNull
	final OnEntryClickListener getClickListener() {
		return clickListener;
	}

	@Override
	public int getItemCount() {
		return entries.size();
	}

	@Override
	public int getItemViewType(int position) {
		DrawerLayoutType layoutType;
		NavigationMenuEntry entry = entries.get(position);
		if (entry instanceof DefaultEntry) {
			layoutType = DrawerLayoutType.LAYOUT_ID_ITEM;
		} else if (entry instanceof DividerLineEntry) {
			layoutType = DrawerLayoutType.LAYOUT_ID_DIVIDER;
		} else if (entry instanceof ExpandableEntry) {
			layoutType = DrawerLayoutType.LAYOUT_ID_EXPANDABLE;
		} else if (entry instanceof HeadlineEntry) {
			layoutType = DrawerLayoutType.LAYOUT_ID_HEADLINE;
		} else {
			// An entry of any other type fails here when its row is laid out.
			throw new IllegalArgumentException("Unknown entry type " + entry.getClass().getSimpleName());
		}
		// An expanded child adds bit 15 to the ordinal. Example: an item entry, ordinal 1, shown
		// as a child gives 1 | 32768 = 32769.
		int viewType = layoutType.ordinal();
		if (expandedPositions.get(position)) {
			viewType |= EntryViewHolder.VIEW_TYPE_FLAG_EXPANDED_CHILD;
		}
		return viewType;
	}

	@Override
	public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Clearing bit 15 turns 32769 back into ordinal 1; the range check rejects values no
		// constant matches.
		int entryViewType = ~EntryViewHolder.VIEW_TYPE_FLAG_EXPANDED_CHILD & viewType; // remove flag
		if (entryViewType < 0 || entryViewType >= DrawerLayoutType.values().length) {
			throw new IllegalArgumentException("unknown view type " + entryViewType);
		}
		DrawerLayoutType layoutType = DrawerLayoutType.values()[entryViewType];
		boolean isExpandedChild = (viewType & EntryViewHolder.VIEW_TYPE_FLAG_EXPANDED_CHILD)
				== EntryViewHolder.VIEW_TYPE_FLAG_EXPANDED_CHILD;
		if (isExpandedChild) {
			return createChildViewHolder(parent, layoutType);
		} else {
			return createEntryViewHolder(parent, layoutType);
		}
	}

	@NonNull
	private ChildEntryViewHolder createChildViewHolder(ViewGroup parent, DrawerLayoutType layoutType) {
		return new ChildEntryViewHolder(this, parent, layoutType.layoutRes);
	}

	@NonNull
	private EntryViewHolder createEntryViewHolder(ViewGroup parent, DrawerLayoutType layoutType) {
		return new EntryViewHolder(this, parent, layoutType.layoutRes);
	}

	@Override
	public void onBindViewHolder(EntryViewHolder holder, int position) {
		// Positions index the flattened rows, so a child row binds its child entry directly.
		holder.bind(entries.get(position));
	}

	/**
	 * Interface definition for a callback to be invoked when an navigation entry that can be clicked is clicked.
	 */
	public interface OnEntryClickListener {
		/**
		 * Called by EntryClickListener with the clicked view's context; only entries marked
		 * clickable reach it.
		 */
		void onEntryClicked(@NonNull Context context, @NonNull ClickableMenuEntry entry);
	}

}
