package de.talnolor.ui.draganddrop.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.location.TakeMeThereManager;

/**
 * {@link RecyclerView.Adapter} which provides functionality for the drag-and-drop-feature.
 */
public class DragAndDropAdapter extends RecyclerView.Adapter {

    /**
     * View types. Items are laid out as the optional current position at 0, then all "Take me
     * there" items, then the history entries.
     */
    private final int TYPE_HISTORY = 0;
    private final int TYPE_TAKE_ME_THERE = 1;
    private final int TYPE_CURRENT_POS = 2;

    AppHost context;

    EntryList history;

    @Nullable
    TakeMeThereManager takeMeThere;

    @Nullable
    CurrentPositionProvider currentPosition;

    @Nullable
    DragAndDropListener listener;

    /**
     * Creates a new instance with the given parameters.
     *
     * @param context         {@link AppHost} needed to create the initial views.
     * @param history         {@link EntryList} with the users 'History'.
     * @param takeMeThere     {@link TakeMeThereManager} containing the initial "Take me there" items.
     * @param currentPosition {@link CurrentPositionProvider} to provide a {@link de.talnolor.data.Location2}
     *                        indicating the users current position.
     */
    public DragAndDropAdapter(AppHost context, @NonNull EntryList history,
            @Nullable TakeMeThereManager takeMeThere,
            @Nullable CurrentPositionProvider currentPosition) {
        // A null takeMeThere or currentPosition removes that section, and the positions of later
        // sections move down by its size.
        this.context = context;
        this.history = history;
        this.takeMeThere = takeMeThere;
        this.currentPosition = currentPosition;
    }

    /**
     * Sets the given {@link DragAndDropListener}.
     */
    public void setListener(DragAndDropListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the specific ViewHolder depending on the given viewType.
     */
    public DragAndDropViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than the two below, including TYPE_HISTORY, yields a history holder.
        if (viewType == TYPE_TAKE_ME_THERE) {
            View view = LayoutInflater.from(context.getContext())
                    .inflate(R.layout.haf_view_list_item_takemethere_drag_and_drop, parent, false);
            return new TakeMeThereViewHolder(this, view);
        } else if (viewType == TYPE_CURRENT_POS) {
            View view = LayoutInflater.from(context.getContext())
                    .inflate(R.layout.haf_view_list_item_currentpos_drag_and_drop, parent, false);
            return new CurrentPositionViewHolder(this, view);
        } else {
            View view = LayoutInflater.from(context.getContext())
                    .inflate(R.layout.haf_view_list_item_history_drag_and_drop, parent, false);
            return new HistoryViewHolder(this, view);
        }
    }

    /**
     * Binds the the data to the given ViewHolder (as defined by the {@link RecyclerView.Adapter} class).
     */
    public void bindViewHolder(DragAndDropViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindViewHolder((DragAndDropViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Example: with a current position, 3 "Take me there" items and 5 history entries there
        // are 1 + 3 + 5 = 9 items.
        return (history == null ? 0 : history.size())
                + (takeMeThere == null ? 0 : takeMeThere.getCount())
                + (currentPosition != null ? 1 : 0);
    }

    /**
     * In the example above, position 0 is the current position, 1 to 3 are "Take me there" and 4
     * to 8 are history. The holders subtract the same offsets, so this order must match theirs.
     */
    @Override
    public int getItemViewType(int position) {
        //Show current position if appropriate
        if (position == 0 && currentPosition != null) {
            return TYPE_CURRENT_POS;
        }
        //Show TAKE_ME_THERE view if there are any items and this position is between 0 (or 1, if CURRENT_POSITION view is present) and TMT item count.
        if (takeMeThere != null && position < takeMeThere.getCount() + (currentPosition != null ? 1 : 0)) {
            return TYPE_TAKE_ME_THERE;
        }
        //All the rest is HISTORY items.
        return TYPE_HISTORY;
    }
}
