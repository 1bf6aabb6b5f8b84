/*
 * Extends RecyclerView so that a separate empty view can be shown, and the list optionally hidden,
 * while adapterEmpty is true. updateEmptyView acts on adapterEmpty, which no method here writes.
 * adapterObserver is registered on the current adapter and is also called directly from setAdapter
 * and setEmptyView so the state is refreshed at once.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewWithEmptyView extends RecyclerView {
	View emptyView;
	boolean adapterEmpty;
	private boolean hideRecyclerViewWhenEmpty = true;
	private boolean emptyViewEnabled = true;

	private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerEmptyObserver(this);

	public RecyclerViewWithEmptyView(Context context) {
		super(context);
	}

	public RecyclerViewWithEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecyclerViewWithEmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(Adapter adapter) {
		Adapter oldAdapter = getAdapter();
		// Unregistering first stops the old adapter from notifying this view after it has been
		// replaced.
		if (oldAdapter != null) oldAdapter.unregisterAdapterDataObserver(adapterObserver);
		super.setAdapter(adapter);
		if (adapter != null) adapter.registerAdapterDataObserver(adapterObserver);
		// Runs even for a null adapter, so the empty state is recomputed immediately.
		adapterObserver.onChanged();
	}

	public void setEmptyView(@Nullable View emptyView) {
		this.emptyView = emptyView;
		adapterObserver.onChanged();
	}

	public void setEmptyViewEnabled(boolean status) {
		if (emptyViewEnabled != status) {
			emptyViewEnabled = status;
			updateEmptyView();
		}
	}

	/**
	 * @param status if true recycler view will be set to GONE if adapter is empty,
	 *               if false both recycler view and empty view should be visible
	 */
	public void setHideRecyclerViewWhenEmpty(boolean status) {
		// Does not call updateEmptyView, so the new value applies at the next update. With false,
		// an empty adapter leaves the list's current visibility as it is.
		hideRecyclerViewWhenEmpty = status;
	}

	/**
	 * When the empty view is disabled, the else branch always runs: the empty view goes GONE and
	 * the list becomes VISIBLE whatever adapterEmpty holds.
	 */
	final void updateEmptyView() {
		if (emptyViewEnabled && adapterEmpty) {
			if (emptyView != null) {
				emptyView.setVisibility(View.VISIBLE);
			}
			if (hideRecyclerViewWhenEmpty) {
				setVisibility(View.GONE);
			}
		} else {
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
			setVisibility(View.VISIBLE);
		}
	}
}
