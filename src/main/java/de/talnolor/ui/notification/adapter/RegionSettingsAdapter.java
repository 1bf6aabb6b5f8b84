/*
 * Shows a list of RegionPushSettings in a RecyclerView, one data-bound row per entry. On every
 * bind, each row receives its settings object as a binding variable.
 */
package de.talnolor.ui.notification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafViewRegionSettingsEntryBinding;
import de.talnolor.ui.notification.viewmodel.RegionPushSettings;

import java.util.List;

public class RegionSettingsAdapter extends RecyclerView.Adapter<RegionSettingsViewHolder> {
    private Context context;
    private List<RegionPushSettings> settings;

    public RegionSettingsAdapter(Context context, List<RegionPushSettings> settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public RegionSettingsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        HafViewRegionSettingsEntryBinding binding = HafViewRegionSettingsEntryBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()),
                        viewGroup,
                        false);
        // The holder keeps this adapter and the inflated binding, which onBindViewHolder fills for
        // each position.
        return new RegionSettingsViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(RegionSettingsViewHolder holder, int position) {
        HafViewRegionSettingsEntryBinding binding = holder.getBinding();
        // data binding variable id for the entry's settings model
        binding.setVariable(17, settings.get(position));
    }

    @Override
    public int getItemCount() {
        return this.settings.size();
    }

    /**
     * Returns the list passed to the constructor, not a copy. Its entries are the same objects
     * bound to the rows.
     */
    public List<RegionPushSettings> getSettings() {
        return this.settings;
    }
}
