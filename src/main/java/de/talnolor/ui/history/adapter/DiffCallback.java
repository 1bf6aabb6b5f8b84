/*
 * Tells DiffUtil how to compare the adapter's current list with a replacement list. Rows are
 * matched by id first, and only matched pairs are compared by content.
 */
package de.talnolor.ui.history.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import de.talnolor.data.history.viewmodel.HistoryViewModel;

import java.util.List;

class DiffCallback extends DiffUtil.Callback {
    private final List<HistoryViewModel> oldList;
    private final List<HistoryViewModel> newList;
    DiffCallback(@NonNull List<HistoryViewModel> oldList, @NonNull List<HistoryViewModel> newList) {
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
        HistoryViewModel o = oldList.get(oldItemPosition);
        HistoryViewModel n = newList.get(newItemPosition);
        // Rows with equal ids count as the same row, so DiffUtil can report a move or change
        // instead of a removal plus an insertion.
        return o.getId() == n.getId();
    }
    
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Called only for pairs that passed areItemsTheSame. When isSameItem returns false, the
        // row is rebound through onChanged.
        return oldList.get(oldItemPosition).isSameItem(newList.get(newItemPosition));
    }
}
