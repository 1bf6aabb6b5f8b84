/*
 * Holds the data binding of one region settings row together with its adapter. The constructor
 * runs executePendingBindings once, and RegionSettingsAdapter.onBindViewHolder later sets
 * variables on the binding from getBinding.
 */
package de.talnolor.ui.notification.adapter;

import android.support.v7.widget.RecyclerView;

import de.talnolor.android.databinding.HafViewRegionSettingsEntryBinding;

class RegionSettingsViewHolder extends RecyclerView.ViewHolder {

    HafViewRegionSettingsEntryBinding binding;
    final RegionSettingsAdapter adapter;

    public RegionSettingsViewHolder(RegionSettingsAdapter adapter, HafViewRegionSettingsEntryBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        binding.executePendingBindings();
    }

    HafViewRegionSettingsEntryBinding getBinding() {
        return binding;
    }
}
