/*
 * Supplies the views of a dial: one DialTakeMeThereItemView per TakeMeThereItem, plus a center
 * view that shows either the selected item or a current-position entry. selectedPosition ties the
 * two together: the item at that index is drawn disabled and grey in the list but enabled and in
 * colour in the center. Each item view gets a click listener and a long-click listener that report
 * its item to dragDropHandler, while a click on the current-position center goes to clickListener.
 * setItems and setSelectedPosition both call notifyDataSetChanged so the dial redraws.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.ui.adapter.ViewAdapter;
import de.talnolor.ui.view.DialCenterView;
import de.talnolor.ui.view.DialTakeMeThereItemView;
import de.talnolor.ui.view.PlaceSelectionListener;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeMeThereDialAdapter extends ViewAdapter {

    /**
     * -1 means no selection. The center then shows the current-position view, and every list item
     * is drawn enabled.
     */
    private int selectedPosition = -1;

    protected Context context;
    @Nullable
    protected DialSelectionListener clickListener;
    @NonNull
    private List<TakeMeThereItem> items = new ArrayList<>();

    /**
     * Created with this adapter. ItemClickListener and ItemLongClickListener call it, and it may
     * be null, which they check.
     */
    PlaceSelectionListener dragDropHandler = new DialSelectionForwarder(this);

    public TakeMeThereDialAdapter(Context context) {
        this.context = context;

    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent, false);
    }

    /**
     * Builds or reuses the view for position pos. forceEnabled is true only for the center copy of
     * the selected item, so that copy is enabled and coloured and gets a location tag, even though
     * its list counterpart does not.
     */
    protected View getItemView(int pos, View convertView, ViewGroup parent, boolean forceEnabled) {
        TakeMeThereItem item = (TakeMeThereItem) getItem(pos);

        DialTakeMeThereItemView iv;
        if (convertView != null) {
            iv = (DialTakeMeThereItemView) convertView;
        } else {
            iv = new DialTakeMeThereItemView(context);
        }
        iv.setItem(item);

        // The selected item's list view gets no drag-and-drop location tag here, so only its
        // center copy carries one.
        if (forceEnabled || pos != selectedPosition) {
            iv.setTag(R.id.tag_drag_and_drop, item.getLocation());
        }

        // New listener objects are attached on every bind. They look up the adapter's handlers
        // when fired, not when attached.
        iv.setClickable(true);
        iv.setOnClickListener(new ItemClickListener(this));
        iv.setLongClickable(true);
        iv.setOnLongClickListener(new ItemLongClickListener(this));

        // Example: with selectedPosition 2, getView(2) yields a disabled grey view, while
        // getCenterView renders position 2 enabled and in colour.
        if (!forceEnabled && pos == selectedPosition) {
            iv.setEnabled(false);
            ViewUtils.setGrayscale(iv, true);
        } else {
            iv.setEnabled(true);
            ViewUtils.setGrayscale(iv, false);
        }
        return iv;
    }

    @Override
    public View getCenterView(View convertView, ViewGroup parent) {
        // With a selection, convertView is reused only if it is an item view, so a DialCenterView
        // left over from the no-selection state is replaced rather than cast.
        if (selectedPosition != -1) {

            return getItemView(
                    selectedPosition,
                    convertView instanceof DialTakeMeThereItemView ? convertView : null,
                    parent,
                    true
            );
        }

        DialCenterView iv;
        // Likewise, an item view left over from a selected state is not reused here; a new
        // DialCenterView is created instead.
        if (!(convertView instanceof DialCenterView)) {
            iv = new DialCenterView(context);
        } else {
            iv = (DialCenterView) convertView;
        }

        iv.setTitle(context.getResources().getString(R.string.haf_kids_dial_current_psition));
        iv.setImage(R.drawable.haf_waehlscheibe_location);

        // The location tag is built afresh on each call. A click on this form of the center goes
        // to the dial listener, not to dragDropHandler.
        iv.setTag(R.id.tag_drag_and_drop, LocationUtils.createCurrentPositionLocation(context));
        iv.setOnClickListener(new CenterClickListener(this));

        return iv;
    }

    @MainThread
    public void setItems(@Nullable List<TakeMeThereItem> items) {
        // Null empties the current list in place. A non-null list is kept by reference, not
        // copied, so later changes by the caller show up here, and a later null call clears that
        // same list.
        if (items == null) {
            this.items.clear();
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setClickListener(@Nullable DialSelectionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Setting the same position again does nothing. Pass -1 to return the center to the
     * current-position view.
     */
    public synchronized void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged(); // layout change is important for center view
        }
    }
}
