/*
 * Builds one StopLineView per journey leg that passes the hide rule, caches the views, and serves
 * them as list rows. setConnection is the entry point: it hands the journey to the perl progress
 * manager and rebuilds all rows. Until it is called, the adapter reports zero rows.
 * startStopTracking and stopStopTracking start and stop the manager's timer. Each row is tagged
 * with its leg, which getStopAt and findStopView rely on.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.FilterScope;
import de.talnolor.app.MainConfig;
import de.talnolor.app.config.messages.MessageContainer;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.Journey2;
import de.talnolor.data.Leg;
import de.talnolor.ui.view.StopLineView;
import de.talnolor.utils.PerlProgressManager;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StopListAdapter extends CustomListAdapter {

	private Context context;
	private Journey2 connection;
	private List<View> stopViews;
	private PerlProgressManager stopHelper;
	private int connectionIndex;

	public StopListAdapter(Context context) {
		this.stopViews = new ArrayList<>();
		this.stopHelper = new PerlProgressManager();
		// The index is read only while rows are built, so a later change takes effect only at the
		// next setConnection.
		this.connectionIndex = 0;
		this.context = context;
	}

	private void rebuildViews() {
		// Both caches are cleared before the null check, so setting a null journey empties the
		// rows and the progress views.
		stopViews.clear();
		stopHelper.clearViews();

		if (connection == null) {
			return;
		}

		// Whether the location button is shown is decided once per rebuild and requires both push
		// checks to hold.
		final boolean locationsEnabled = AppConfig.getInstance().isPushEnabledForFlags(4)
				&& AppConfig.getInstance().isJourneyPushEnabledFor(FilterScope.ALL);

		for (int i = 0; i < connection.getLegCount(); i++) {

			boolean firstStop = (i == 0);
			// For example, with 4 legs, i = 0 is the first stop and i = 3 is the last.
			boolean lastStop = (i == connection.getLegCount() - 1);

			Leg stop = connection.getLeg(i);

			// stops without times are skipped if configured
			if (!MainConfig.getInstance().isHideStopsWithNoTimes()
					|| stop.getDepartureTime() > 0
					|| stop.getArrivalTime() > 0) {
				StopLineView stopView = new StopLineView(context);
				stopView.setMinimumHeight(context.getResources()
						.getDimensionPixelSize(R.dimen.haf_min_conn_line_height));
				stopView.setShowLocationButton(locationsEnabled);
				// The last stop never gets a bottom divider, whatever the divider setting is.
				stopView.setShowBottomDivider(!lastStop
						&& context.getResources().getBoolean(
								R.bool.haf_dividers_enabled));
				ViewUtils.setClickableBackground(stopView);

				BaseDataAdapter locationDetailsAdapterConfig = null;
				DetailListAdapter locationInfoAdapter = null;

				if (AppConfig.getInstance().isUseTagsOnMessages()) {
					MessageMapping mapping = MessageMapping
							.getInstance(context);
					MessageContainer locationMsgFormatter = mapping
							.getContainer("JourneyDetailsLocation");
					MessageContainer locationInfoMsgFormatter = mapping
							.getContainer("JourneyDetailsLocationInfo");
					locationDetailsAdapterConfig = new DetailListAdapter<>(
							context, locationMsgFormatter, stop, false);
					locationInfoAdapter = new DetailListAdapter<>(context,
							locationInfoMsgFormatter, stop, false);
				} else {
					locationDetailsAdapterConfig = new JourneyMessageAdapter<>(
							context, stop);
				}

				// Middle stops pass true, true, true for the three flags after the index, while
				// the first stop passes false, true, false. The cancelled flag is always false
				// here.
				stopView.setStop(stop, connectionIndex, !firstStop, !lastStop,
						!(firstStop || lastStop), false,
						locationDetailsAdapterConfig, locationInfoAdapter);
				stopView.setTag(stop);

				stopViews.add(stopView);
				// Perl views are keyed by leg index i, which differs from the row position
				// whenever stops without times are hidden.
				stopHelper.addView(stopView.getPerlView(), i);
			}
		}
		// Progress is updated once, after every perl view has been registered.
		stopHelper.updateProgress();
	}

	@Override
	public int getCount() {
		return stopViews.size();
	}

	@Override
	public View getView(int position, ViewGroup parent) {
		// Throws IndexOutOfBoundsException when position is outside the cached rows.
		View view = stopViews.get(position);

		if (view instanceof StopLineView) {
			View stopView = ((StopLineView) view).getJourneyLocationButton();
			if (stopView != null) {
				// A new listener is attached on every call, replacing the previous one and
				// capturing the current parent and position.
				stopView.setOnClickListener(new StopClickListener(this, parent, stopView, position));
			}
		}

		return view;
	}

	public Leg getStopAt(int position, ViewGroup parent) {
		View stopViewItem = getView(position, parent);
		// Because it goes through getView, this also re-attaches the location button listener. It
		// returns null when the row's tag is not a Leg.
		return (stopViewItem != null && stopViewItem.getTag() instanceof Leg) ? (Leg) stopViewItem
				.getTag() : null;
	}

	public void setConnection(Journey2 connection) {
		this.connection = connection;
		// The data source is set before the rebuild, because rebuildViews registers perl views
		// with the same manager.
		stopHelper.setDataSource(connection);
		rebuildViews();
	}

	public void setConnectionIndex(int index) {
		connectionIndex = index;
	}

	public void startStopTracking() {
		stopHelper.startTimer();
	}

	public void stopStopTracking() {
		stopHelper.stopTimer();
	}

	/**
	 * find existing StopLineView for passed Stop stop
	 */
	public View findStopView(Leg stop) {
		// The first view whose location name matches and whose departure or arrival minutes are
		// equal is returned. Returns null when none matches. Each view inspected also gets its
		// height and background set again.
		for (int i = 0; i < stopViews.size(); i++) {

			if (stopViews.get(i) instanceof StopLineView) {

				StopLineView stopLineView = (StopLineView) stopViews.get(i);
				stopLineView.setMinimumHeight(context.getResources()
						.getDimensionPixelSize(R.dimen.haf_min_conn_line_height));
				ViewUtils.setClickableBackground(stopLineView);

				Leg stopLineStop = stopLineView.getStop();

				if (stop.getLocation().getName()
						.equals(stopLineStop.getLocation().getName())
						&& (stop.getArrivalTime() == stopLineStop
								.getArrivalTime() || stop
								.getDepartureTime() == stopLineStop
								.getDepartureTime())) { return stopLineView; }
			}
		}
		return null;
	}

	@Override
	public View getFooterView(ViewGroup parent) {
		return null;
	}

}
