/*
 * RecyclerView adapter for the connection details list. setConnection rebuilds all row models
 * through PerlHoldingListBuilder and refreshes the whole list. Each row's view type then picks its
 * layout.
 */
package de.talnolor.planner.details;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.planner.listbuilder.PerlHoldingListBuilder;
import de.talnolor.ui.adapter.base.BaseDataBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class PerlHoldingAdapter extends BaseDataBindingAdapter {

    /**
     * Starts empty, so the item count is zero before the first connection arrives.
     */
    private List<PerlHoldingViewModel> items = new ArrayList<>();

    private final Context context;

    public PerlHoldingAdapter(Context context) {
        this.context = context;
    }

    public void setConnection(@NonNull Connection2 connection) {
        // The list is replaced rather than updated, so notifyDataSetChanged rebinds every row.
        items = new PerlHoldingListBuilder(context, connection).getItems();
        notifyDataSetChanged();
    }

    @Override
    protected Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected int getItemLayoutRes(int position) {
        // 0 is the start trip row, 1 and 2 are departure and arrival stops sharing one layout, 3
        // is the journey summary, and 4 and 5 share the transfer layout; any other value throws.
        switch (items.get(position).getViewType()) {
            case 0:
                return R.layout.haf_view_kidsapp_start_trip;
            case 1:
            case 2:
                return R.layout.haf_view_kidsapp_stop;
            case 3:
                return R.layout.haf_view_kidsapp_journey;
            case 4:
            case 5:
                return R.layout.haf_view_kidsapp_transfer;
            default:
                throw new IllegalArgumentException("wrong viewType: " + items.get(position).getViewType());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
