/*
 * Lets a RecyclerView adapter be written as two lookups per position: a layout resource and an
 * item. The layout id doubles as the view type. onCreateViewHolder therefore inflates that layout
 * directly into a DataBindingViewHolder. onBindViewHolder fetches the item, attaches the optional
 * lifecycle owner and binds the item.
 */
package de.talnolor.ui.adapter.base;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.talnolor.proguard.Keep;

@Keep
public abstract class BaseDataBindingAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DataBindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @LayoutRes int viewType) {
        return createBindingHolder(parent, viewType);
    }

    /**
     * viewType is always a layout resource here, because getItemViewType is final and returns
     * getItemLayoutRes.
     */
    public DataBindingViewHolder createBindingHolder(ViewGroup parent, @LayoutRes int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewType, parent, false);
        return new DataBindingViewHolder(binding);
    }

    public void bindHolder(DataBindingViewHolder holder, int position) {
        Object item = getItem(position);
        // Set on every bind so that a holder recycled to another position carries the current
        // owner; with the default null, LiveData inside the binding is not observed.
        holder.binding.setLifecycleOwner(getLifecycleOwner());
        holder.bind(item);
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemLayoutRes(position);
    }

    @LayoutRes
    protected abstract int getItemLayoutRes(int position);

    protected abstract Object getItem(int position);

    @Nullable
    protected LifecycleOwner getLifecycleOwner() {
        return null;
    }
}
