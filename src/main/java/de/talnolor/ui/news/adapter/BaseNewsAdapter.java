/*
 * Base adapter for news lists. It caches one view per position and builds each view lazily through
 * createView. The cache array is sized from getCount whenever data is set, so getCount in
 * subclasses has to be based on data.
 */
package de.talnolor.ui.news.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.adapter.CustomListAdapter;

public abstract class BaseNewsAdapter<T> extends CustomListAdapter {

    protected T data;
    protected View[] views;

    @Override
    public View getView(int position, ViewGroup parent) {
        // position must be below the count at the last reset. views stays null until setData or
        // resetViews has run.
        if (views[position] != null) {
            return views[position];
        } else {
            return views[position] = createView(position);
        }
    }

    public void setData(T data) {
        this.data = data;
        resetViews();
    }

    public T getData() {
        return data;
    }

    public void resetViews() {
        // Throws away all cached views. This has to follow any change to data so that the array
        // length matches getCount again.
        views = new View[getCount()];
        refresh();
    }

    @Nullable
    @Override
    public View getFooterView(ViewGroup parent) {
        return null;
    }

    @NonNull
    protected abstract View createView(int position);

}
