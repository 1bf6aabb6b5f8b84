/*
 * Backs the history RecyclerView with a list of mixed view models: entries, section headers, an
 * empty-list title and an embedded take-me-there bar. Each model's view type picks the layout and
 * holder in onCreateViewHolder, and onBindViewHolder binds only when both the model class and the
 * holder class match. setItems replaces the list through a DiffUtil diff, and
 * AdapterUpdateCallback restores the first fully visible row after moves. The listener fields are
 * package-visible so the holders can read them.
 */
package de.talnolor.ui.history.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.history.viewmodel.HeaderResItem;
import de.talnolor.data.history.viewmodel.HistoryEntryItem;
import de.talnolor.data.history.viewmodel.HistoryViewModel;
import de.talnolor.data.history.viewmodel.TitleResItem;
import de.talnolor.ui.history.view.ConnectionHistoryItemView;
import de.talnolor.ui.history.view.ConnectionRelationHistoryItemView;
import de.talnolor.ui.history.view.ConnectionRequestHistoryItemView;
import de.talnolor.ui.history.view.LocationHistoryItemView;
import de.talnolor.ui.history.view.StationTableRelationHistoryItemView;
import de.talnolor.ui.history.view.StationTableRequestHistoryItemView;
import de.talnolor.ui.takemethere.view.EditItemClickListener;
import de.talnolor.ui.takemethere.view.ItemSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced only in setItems; every position-based callback indexes into it.
     */
    @NonNull
    private final List<HistoryViewModel> items = new ArrayList<>();
    @Nullable
    HistoryItemClickListener itemClickListener;
    @Nullable
    ItemSelectionListener selectionListener;
    @Nullable
    EditItemClickListener editListener;
    /**
     * Set in onAttachedToRecyclerView. It is null when the RecyclerView uses a different layout
     * manager, which turns off scroll anchoring in setItems.
     */
    @Nullable
    LinearLayoutManager layoutManager = null;

    public HistoryListAdapter() {
        // Ids come from each model's getId, so they must be unique within a list. DiffCallback
        // matches rows by the same ids.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cases 0 to 8 must agree with the values returned by the models' getViewType. A layout
        // whose root is not the cast view class fails here with a ClassCastException, and an
        // unlisted type returns null.
        switch (viewType) {
            case 0:
                return new HistoryEntryViewHolder(this, (LocationHistoryItemView) inflateView(parent, R.layout.haf_view_history_item_location));
            case 1:
                return new HistoryEntryViewHolder(this, (ConnectionHistoryItemView) inflateView(parent, R.layout.haf_view_history_item_connection));
            case 2:
                return new HistoryEntryViewHolder(this, (ConnectionRequestHistoryItemView) inflateView(parent, R.layout.haf_view_history_item_connection_request));
            case 3:
                return new HistoryEntryViewHolder(this, (ConnectionRelationHistoryItemView) inflateView(parent, R.layout.haf_view_history_item_connection_relation));
            case 4:
                return new HistoryEntryViewHolder(this, (StationTableRequestHistoryItemView) inflateView(parent, R.layout.haf_view_history_item_stationtable_request));
            case 5:
                return new HistoryEntryViewHolder(this, (StationTableRelationHistoryItemView) inflateView(parent, R.layout.haf_view_history_item_stationtable_relation));
            case 6:
                // The holder copies selectionListener and editListener when it is created, so they
                // must be set before the bar row is first laid out.
                return new TakeMeThereViewHolder(this, inflateView(parent, R.layout.haf_take_me_there_with_divider));
            case 7:
                return new TitleViewHolder(inflateView(parent, R.layout.haf_view_history_item_empty_list));
            case 8:
                return new HeaderViewHolder(inflateView(parent, R.layout.haf_history_section_header));
        } 
        
        return null;
    }

    private View inflateView(ViewGroup parent, @LayoutRes int layout) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewModel item = items.get(position);

        // Each branch needs both the model and the holder to match, and a mismatch binds nothing.
        // The take-me-there row has no model class of its own: it is recognised by view type 6,
        // and binding only reloads its items.
        if (item instanceof HistoryEntryItem && holder instanceof HistoryEntryViewHolder) {
            ((HistoryEntryViewHolder) holder).bind((HistoryEntryItem) item);
        }
        else if (item instanceof HeaderResItem && holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind((HeaderResItem) item);
        }
        else if (item.getViewType() == 6 && holder instanceof TakeMeThereViewHolder) {
            ((TakeMeThereViewHolder) holder).takeMeThereView.refreshItems();
        }
        else if (item instanceof TitleResItem && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((TitleResItem) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Only a LinearLayoutManager offers the first-visible lookup and the offset scrolling that
        // setItems and AdapterUpdateCallback use.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @UiThread
    public void setItems(@Nullable List<HistoryViewModel> items) {
        // -1 means no anchor. It is also what findFirstCompletelyVisibleItemPosition returns when
        // no row is fully visible.
        int scrollItem = -1;
        if (layoutManager != null) {
            scrollItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        }

        int scrollOffset = 0;
        if (scrollItem != -1) {
            // The anchor offset is measured before the list changes, while the anchor row's view
            // is still laid out.
            scrollOffset = getTopOfPosition(scrollItem);
        }

        // The diff is computed against the old list before that list is replaced. A null argument
        // is treated as an empty list, so every row is reported as removed.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffCallback(this.items, items != null ? items : new ArrayList<>()));
        // The new data must be in place before dispatch, because the notifications make
        // RecyclerView read the adapter at the new positions.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // The callback applies the notifications and, on a move, scrolls back to the saved
        // position and offset.
        diff.dispatchUpdatesTo(new AdapterUpdateCallback(this, scrollItem, scrollOffset));
    }

    private int getTopOfPosition(int position) {
        if (layoutManager == null) {
            return 0;
        }
        View v = layoutManager.findViewByPosition(position);
        // The result is the decorated top minus the top decoration height. For example, a
        // decorated top of 40 with an 8-pixel top decoration gives 32.
        return layoutManager.getDecoratedTop(v) - layoutManager.getTopDecorationHeight(v);
    }

    /**
     * Holders read this field at click time, so a change affects rows that are already bound.
     */
    public void setItemClickListener(@Nullable HistoryItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * Read only when a TakeMeThereViewHolder is constructed; a bar that already exists keeps the
     * listener it got then.
     */
    public void setSelectionListener(@Nullable ItemSelectionListener l) {
        this.selectionListener = l;
    }

    public void setEditListener(@Nullable EditItemClickListener l) {
        this.editListener = l;
    }

}
