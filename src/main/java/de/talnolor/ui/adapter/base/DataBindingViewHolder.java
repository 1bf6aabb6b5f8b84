/*
 * Holds a binding whose root is the item view and pushes one item into it at a time.
 */
package de.talnolor.ui.adapter.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public final class DataBindingViewHolder extends RecyclerView.ViewHolder {

    final ViewDataBinding binding;

    public DataBindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Object data) {
        // 58 is the binding variable id of the bound item
        binding.setVariable(58, data);
        // Applies the new value now instead of on the next frame, so the view shows the item
        // before it is measured.
        binding.executePendingBindings();
    }
}
