/*
 * Relays change events from the inner adapter to the FooterWrapperAdapter that owns it. Every
 * position is shifted by the number of extra views placed ahead of the inner items, and item
 * counts pass through unchanged. Range moves are reported as a full data set change instead.
 */
package de.talnolor.ui.adapter.base;

import android.support.v7.widget.RecyclerView;

class FooterDataObserver extends RecyclerView.AdapterDataObserver {
    final FooterWrapperAdapter owner;

    FooterDataObserver(FooterWrapperAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        owner.notifyItemRangeChanged(toOuterPosition(positionStart), itemCount);
    }


    /**
     * With two extra views, an insertion at inner position 3 is reported at outer position 5.
     */
    private int toOuterPosition(int position) {
        return position + owner.extraViews.size();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        owner.notifyItemRangeChanged(toOuterPosition(positionStart), itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        owner.notifyItemRangeInserted(toOuterPosition(positionStart), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        owner.notifyItemRangeRemoved(toOuterPosition(positionStart), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        owner.notifyDataSetChanged();
    }
}
