package de.talnolor.ui.adapter.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the container of one extra view of a {@link FooterWrapperAdapter}. Binding moves the
 * extra view into this container.
 */
class FooterViewHolder extends RecyclerView.ViewHolder {
    private final ViewGroup container;

    FooterViewHolder(@NonNull ViewGroup container) {
        super(container);
        this.container = container;
    }

    void bind(@NonNull View view) {
        if (view.getParent() == container) {
            return;
        }
        container.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
