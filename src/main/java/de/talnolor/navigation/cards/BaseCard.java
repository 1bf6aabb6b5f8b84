/*
 * Provides the shared fragment frame for navigation cards. It inflates a sliding panel layout,
 * puts the subclass's own card view into the content area and sets the panel's collapsed height.
 * Subclasses that enable auto refresh get onRefreshTick at each minute boundary while the fragment
 * is started. Any pending tick is removed before a new one is posted, and again when the card
 * stops.
 */
package de.talnolor.navigation.cards;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;

import java.util.Calendar;

public abstract class BaseCard extends Fragment {
	private Handler refreshHandler;
	protected SlidingUpPanelLayout slidingPanel;
	/**
	 * Re-posts itself after each tick, so ticks repeat once per minute until cancelRefresh removes
	 * them.
	 */
	private final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			onRefreshTick();
			scheduleRefresh();
		}
	};
	
	protected abstract boolean isAutoRefreshEnabled();
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.haf_navigate_swipe_card_base, container, false);
		slidingPanel = view.findViewById(R.id.navigate_card_sliding_panel);
		ViewGroup resultListOffset = view.findViewById(R.id.navigate_card_content);
		resultListOffset.addView(createCardView(inflater, resultListOffset));
		slidingPanel.setPanelHeight(getCollapsedHeight());
		return view;
	}
	
	protected int getCollapsedHeight() {
		return getResources().getDimensionPixelSize(R.dimen.haf_navigate_card_collapsed_height_default);
	}
	
	protected abstract View createCardView(LayoutInflater inflater, ViewGroup container);
	
	@Override
	public void onStart() {
		super.onStart();
		if (isAutoRefreshEnabled())
			scheduleRefresh();
	}
	
	private void scheduleRefresh() {
		// fire at the start of the next minute
		ensureHandler();
		final TalnolorDateTime time = new TalnolorDateTime();
		// Waits until the next full minute. For example, at second 45 the delay is 15000 ms, and
		// at second 0 it waits a whole 60000 ms.
		long millis = (60 - time.getField(Calendar.SECOND)) * 1000L;
		refreshHandler.postDelayed(refreshRunnable, millis);
	}
	
	protected void onRefreshTick() {
		
	}
	
	/**
	 * Creates the main-thread handler on first use and otherwise removes the pending tick, so at
	 * most one tick is queued.
	 */
	private void ensureHandler() {
		if (refreshHandler == null) {
			refreshHandler = new Handler(Looper.getMainLooper());
		} else {
			cancelRefresh();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		cancelRefresh();
	}
	
	private void cancelRefresh() {
		if (refreshHandler != null)
			refreshHandler.removeCallbacks(refreshRunnable);
	}
}
