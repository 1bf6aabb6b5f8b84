/*
 * Wraps another RecyclerView adapter and places a list of extra views in front of its items. Outer
 * positions 0 to n-1 show the extra views, and outer position n plus k shows inner item k. View
 * type, holder creation and binding are routed by converting the outer position. The inner
 * adapter's change events come back through FooterDataObserver with the same offset.
 */
package de.talnolor.ui.adapter.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FooterWrapperAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final List<View> extraViews = new ArrayList<>(1);
    private final RecyclerView.Adapter<VH> innerAdapter;
    private final FooterDataObserver observer = new FooterDataObserver(this);

    public FooterWrapperAdapter(@NonNull RecyclerView.Adapter<VH> innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /**
     * The wrapper listens to the inner adapter only once something observes the wrapper itself,
     * such as an attached RecyclerView.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        innerAdapter.registerAdapterDataObserver(this.observer);
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        innerAdapter.unregisterAdapterDataObserver(this.observer);
    }

    /**
     * A view already in the list is ignored, so each view occupies exactly one position.
     */
    public final void addFooterView(@NonNull View view) {
        if (!extraViews.contains(view))
            extraViews.add(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With two extra views, position 1 maps to inner -1 and gets the extra type, while
        // position 3 maps to inner item 1. Inner view types must differ from the extra type, or
        // their items would be routed to an extra-view holder.
        int innerPosition = toInnerPosition(position);
        // 4323 marks the view type of the extra views
        return innerPosition < 0 ? 4323 : innerAdapter.getItemViewType
                (innerPosition);
    }

    private int toInnerPosition(int position) {
        return position - extraViews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 4323 ? new FooterViewHolder(createFooterContainer(parent)) :
                innerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Each extra view gets its own container that spans the list width and wraps its content
     * height.
     */
    private ViewGroup createFooterContainer(@NonNull ViewGroup parent) {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frameLayout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(extraViews.get(position));
        } else {
            innerAdapter.onBindViewHolder((VH) holder, toInnerPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        return extraViews.size() + innerAdapter.getItemCount();
    }
}
