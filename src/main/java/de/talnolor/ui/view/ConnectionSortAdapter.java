/*
 * Backs a RecyclerView of sort-mode buttons: the constructor loads the stored sort mode from the
 * shared preferences and takes the offered modes from the main configuration, each row is bound
 * through SortOptionViewHolder, and a row click (SortOptionClickListener) stores the new mode,
 * notifies the optional listener and rebinds all rows.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppPreferences;
import de.talnolor.app.MainConfig;
import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;

public class ConnectionSortAdapter extends RecyclerView.Adapter<SortOptionViewHolder> {

    protected Context context;
    protected AppPreferences sortSettings;
    protected SortChangeListener listener;
    protected ConnectionSortMode[] sortModes;

    public ConnectionSortAdapter(Context context) {
        this.context = context;
        sortSettings = AppPreferences.getInstance();
        // Loaded before any binding so getSortMode and onBindViewHolder compare against the
        // persisted choice.
        sortSettings.loadConnectionSortMode();
        sortModes = MainConfig.getInstance().getConnectionSortModes();
    }

    public void setListener(SortChangeListener listener) {
        this.listener = listener;
    }

    public ConnectionSortMode getSortMode() {
        return sortSettings.getConnectionSortMode();
    }

    @Override
    public SortOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.haf_view_togglebutton_sort_option, parent, false);
        return new SortOptionViewHolder(this, tv);
    }

    @Override
    public void onBindViewHolder(SortOptionViewHolder holder, int position) {
        // The selected state is recomputed on every bind, so the full rebind after a click moves
        // the highlight.
        holder.bind(sortModes[position], sortSettings.getConnectionSortMode() == sortModes[position]);
    }

    @Override
    public int getItemCount() {
        return sortModes.length;
    }
}
