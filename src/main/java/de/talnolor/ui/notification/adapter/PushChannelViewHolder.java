/*
 * Holds the data binding of one push channel row together with its adapter. The constructor runs
 * executePendingBindings once, and PushChannelAdapter.onBindViewHolder later sets the row's
 * variables on the binding returned by getBinding.
 */
package de.talnolor.ui.notification.adapter;

import android.support.v7.widget.RecyclerView;

import de.talnolor.android.databinding.HafViewPushChannelEntryBinding;

class PushChannelViewHolder extends RecyclerView.ViewHolder {

    HafViewPushChannelEntryBinding binding;
    final PushChannelAdapter adapter;

    public PushChannelViewHolder(PushChannelAdapter adapter, HafViewPushChannelEntryBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        binding.executePendingBindings();
    }

    HafViewPushChannelEntryBinding getBinding() {
        return binding;
    }
}
