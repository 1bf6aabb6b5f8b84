/*
 * Compares the previous and the new connection list for DiffUtil.
 */
package de.talnolor.planner.overview;

import android.support.v7.util.DiffUtil;

import de.talnolor.data.Connection2;

import java.util.List;

class ConnectionDiffCallback extends DiffUtil.Callback {

    private final List<Connection2> oldList;
    private final List<Connection2> newList;

    public ConnectionDiffCallback(List<Connection2> oldList, List<Connection2> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two positions are the same row when their connections are equal by equals.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents count as unchanged only when both positions hold the very same instance, so an
        // equal but new object is redrawn.
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }
}
