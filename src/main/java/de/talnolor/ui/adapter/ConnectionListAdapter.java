/*
 * Keeps a journey list derived from a message holder. Each setData call reruns the ItemLoader and
 * then calls the subclass hook, so the count always follows the latest loaded items.
 */
package de.talnolor.ui.adapter;

import android.content.Context;

import de.talnolor.data.Journey;
import de.talnolor.data.MessageHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ConnectionListAdapter<T extends MessageHolder> extends BaseDataAdapter<T> {

    protected List<Journey> items = new ArrayList<>();
    protected ItemLoader itemLoader;

    public ConnectionListAdapter(Context context, T collection, ItemLoader itemLoader) {
        super(context, collection);
        this.itemLoader = itemLoader;
    }

    @Override
    public synchronized void setData(T data) {
        super.setData(data);
        // Reloading right after storing the data keeps items and getCount in step with the new
        // holder.
        reloadItems();
    }

    @Override
    public synchronized int getCount() {
        return items.size();
    }

    protected synchronized void reloadItems() {
        // The loader's result replaces the list outright, and onItemsLoaded runs only after the
        // swap.
        items = itemLoader.loadItems(data);
        onItemsLoaded();
    }

    protected abstract void onItemsLoaded();

}
