/*
 * Keeps a list of SubscriptionEntry rows in step with a list of data items, matching them through
 * each entry's containsData. setData removes entries whose item has no match, updates matching
 * entries in place, appends new ones, and then refreshes the adapter once. New entries get a
 * GroupExpandListener and a GroupEventForwarder bound to this group.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;

import de.talnolor.app.AppConfig2;
import de.talnolor.ui.notification.adapter.SubscriptionEntryAdapter;
import de.talnolor.ui.notification.viewmodel.items.ListItemFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubscriptionGroup<T> extends BaseObservable {

    List<SubscriptionEntry<T>> entries;
    private SubscriptionEntryAdapter entryAdapter;
    private Context context;
    private ListItemFactory<T> entryFactory;
    GroupCallbacks<T> groupCallbacks;

    public SubscriptionGroup(Context context, ListItemFactory<T> entryFactory, GroupCallbacks<T> groupCallbacks) {
        this.context = context;
        this.entryFactory = entryFactory;
        this.groupCallbacks = groupCallbacks;

        entries = new ArrayList<>();
        entryAdapter = new SubscriptionEntryAdapter<>(context, entries);
    }

    public void setData(List<T> data) {
        // Example: entries hold A and B, and the data is [B, C]. A is removed, B is updated by
        // setItem, and C is appended, giving [B, C]. Existing entries keep their relative order
        // and new ones go to the end, so entries [B, C] with data [C, B] stay [B, C].
        removeStaleEntries(data);

        for (T item : data) {
            addOrUpdateEntry(item);
        }

        entryAdapter.refresh();
    }

    private void removeStaleEntries(List<T> data) {
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // being walked.
        for (Iterator<SubscriptionEntry<T>> iterator = entries.iterator(); iterator.hasNext(); ) {
            if (isStaleEntry(iterator.next(), data)) {
                iterator.remove();
            }
        }
    }

    private boolean isStaleEntry(SubscriptionEntry<T> entry, List<T> data) {
        // The check loops over the data for each entry, so setData costs roughly entries times
        // items.
        for (T item : data) {
            if (entry.containsData(item)) {
                return false;
            }
        }
        return true;
    }

    private void addOrUpdateEntry(T item) {
        // If two data items match the same entry, no duplicate is created. The entry ends up
        // holding the later item.
        SubscriptionEntry<T> entry = findEntry(item);
        if (entry == null) {
            addEntry(item);
            return;
        }

        entry.setItem(item);
    }

    private void addEntry(T item) {
        SubscriptionEntry<T> entry = new SubscriptionEntry<>(context, entryFactory.createItem(item));
        entry.setExpandListener(new GroupExpandListener(this));
        entry.setActionListener(new GroupEventForwarder(this));
        entries.add(entry);
    }

    public void updateItem(T item) {
        // Items with no entry are ignored. Only the entry's own binding notifications fire, and
        // the adapter is not refreshed.
        SubscriptionEntry<T> entry = findEntry(item);
        if (entry != null) {
            entry.setItem(item);
        }
    }

    private SubscriptionEntry<T> findEntry(T item) {
        for (SubscriptionEntry<T> entry : entries) {
            if (entry.containsData(item)) {
                return entry;
            }
        }

        return null;
    }

    public SubscriptionEntryAdapter getSubscriptionEntryAdapter() {
        return entryAdapter;
    }

    public void onAddClick() {
        if (groupCallbacks != null) {
            groupCallbacks.onAdd();
        }
    }

    void collapseAll() {
        // setExpanded is called directly, so the expand listener is not told about these
        // collapses.
        for (SubscriptionEntry<T> entry : entries) {
            entry.setExpanded(false);
        }
    }

    public int getSubscriptionCount() {
        return entries.size();
    }

    public boolean isShowAddButton() {
        // The add button is shown unless the config key turns it off. It defaults to true.
        return AppConfig2.getInstance3().getBoolean("PUSH_GROUPS_SHOW_ADD_BUTTON", true);
    }
}
