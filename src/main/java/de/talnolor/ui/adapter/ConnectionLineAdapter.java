/*
 * Builds the views for one section of a connection: a product line header, plus one stop row for
 * each shown intermediate stop, which are handed to an expandable container as trailing views. The
 * constructor captures the section by index and then runs initViews before buildStopViews. The
 * header's perl view is registered with the optional progress manager. Each stop row's perl view
 * is also registered, together with the connection index and leg index. Each request for the
 * container refreshes the header from the section before returning the same header view.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.config.messages.MessageContainer;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.ui.view.ExpandableView;
import de.talnolor.ui.view.LayoutChildrenProvider;
import de.talnolor.ui.view.ProductLineView;
import de.talnolor.ui.view.StopLineView;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.PerlProgressManager;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectionLineAdapter implements LayoutChildrenProvider {

	protected AppHost app;
	protected Context context;
	protected JourneySection item;
	private ProductLineView productLineView;
	protected List<View> views;
	protected PerlProgressManager perlCallback;
	protected PerlView perlView;
	protected Connection2 connection;
	protected int connectionIndex;

	@Override
	public ViewGroup createContainer(ViewGroup container) {
		return buildView(container);
	}

	public ConnectionLineAdapter(AppHost app, Connection2 connection,
			int connectionIndex, PerlProgressManager perlCallback) {

		this.app = app;
		context = app.getContext();

		this.connection = connection;
        this.connectionIndex = connectionIndex;
		// The section is looked up once here, and item is never reassigned afterwards.
		this.item = connection.getSection(connectionIndex);
		this.perlCallback = perlCallback;

		initViews();
		buildStopViews();
	}

	private void initViews() {
		productLineView = new ProductLineView(context);
		ViewUtils.setClickableBackground(productLineView);
		productLineView.setMinimumHeight(context.getResources()
				.getDimensionPixelSize(R.dimen.haf_min_conn_line_height));
		productLineView.setShowBottomDivider(context.getResources().getBoolean(
				R.bool.haf_dividers_enabled));
		updateSection();

		// The header is flagged as bad only when getOccupancy() equals this section's index and
		// the connection's problem state is TOOLATE.
		if (connection.getOccupancy() == connectionIndex
				&& connection.getProblemState() == ProblemState.TOOLATE)
			productLineView.setIsBadElement(true);

		// Tagging the header with its section lets code that holds only the view read the section
		// back through getTag.
		productLineView.setTag(item);

		perlView = productLineView.getLineView();

		if (perlCallback != null)
			perlCallback.addView(perlView);

		if (item.isReachable())
			perlView.setColor(ContextCompat
					.getColor(context, R.color.haf_perl_known_routes));
	}

	public ExpandableView buildView(ViewGroup container) {
		// The header is rebuilt from item and connection on every call, but the same header
		// instance is returned each time.
		updateSection();

		return productLineView;
	}

	/**
	 * set the section in the line view
	 */
	private void updateSection() {
		productLineView.setSection(app, item, connection);
	}

	@Override
	public List<View> getLeadingViews(ViewGroup container) {
		// A new empty list is returned on each call, so this section has no leading views.
		return new ArrayList<>();
	}

	@Override
	public List<View> getTrailingViews(ViewGroup container) {
		// These are the stop rows built in the constructor; the same list instance is returned on
		// every call.
		return views;
	}

	/**
	 * create a view for each intermediate stop of the section
	 */
	protected void buildStopViews() {
		// This guard means a repeated call keeps the existing rows instead of building duplicates.
		if (views != null) {
			return;
		}
		views = new ArrayList<>();
		if (item instanceof ConnectionSet) {
			ConnectionSet conSet = (ConnectionSet) item;
			// The loop runs from 1 to legCount - 2, which leaves out the first and last legs. For
			// example, with 5 legs, numStops is 4 and rows are built for legs 1, 2 and 3. With
			// fewer than 3 legs, no rows are built.
			int numStops = conSet.getLegCount() - 1;
			StopLineView stopView;
			DetailListAdapter locationDetailsAdapter, locationInfoAdapter;
			BaseDataAdapter locationDetailsAdapterConfig;
			for (int i = 1; i < numStops; i++) {
				// For the hide rule below, a stop counts as having times when either its departure
				// or its arrival time is above zero.
				Leg stop = conSet.getLeg(i);
				// stops without times are skipped if configured
				if (!AppConfig.getInstance().isHideStopsWithNoTimes() || stop.getDepartureTime() > 0 || stop.getArrivalTime() > 0) {
					stopView = new StopLineView(context);
					stopView.setMinimumHeight(context.getResources()
							.getDimensionPixelSize(
									R.dimen.haf_min_conn_line_height));
					stopView.setShowBottomDivider(context.getResources()
							.getBoolean(R.bool.haf_dividers_enabled));
					ViewUtils.setClickableBackground(stopView);
					// Both adapters are reset on each pass, so in non-tag mode the info adapter
					// passed to setStop is null rather than one left over from a previous stop.
					locationDetailsAdapter = null;
					locationInfoAdapter = null;

					// overwrite to use msg tags
					if (AppConfig.getInstance().isUseTagsOnMessages()) {
						MessageMapping mapping = MessageMapping
								.getInstance(context);
						MessageContainer locationMsgFormatter = mapping
								.getContainer("ConnectionDetailsLocation");
						MessageContainer locationInfoMsgFormatter = mapping
								.getContainer("ConnectionDetailsLocationInfo");
						locationDetailsAdapter = new DetailListAdapter<>(
								context, locationMsgFormatter, stop, false);
						locationInfoAdapter = new DetailListAdapter<>(context,
								locationInfoMsgFormatter, stop, false);
						locationDetailsAdapterConfig = locationDetailsAdapter;
					} else {
						locationDetailsAdapterConfig = new JourneyMessageAdapter<>(
								context, stop);
					}

					ProductIconHelper signetHelper = new ProductIconHelper(
							context, item);
					// A colour of -1 falls back to the signet type from a second helper, and that
					// value is passed to setStop as its second argument.
					int signetType = signetHelper.getColor();
					if (signetType == -1) {
						signetType = new ProductIconHelper(app.getContext(),
								item).getSignetType();
					}

					// The cancelled flag comes from the section's own problem state being CANCEL;
					// the three preceding flags are always true for intermediate stops.
					stopView.setStop(
							stop,
							signetType,
							true,
							true,
							true,
                            conSet.getProblemState() == ProblemState.CANCEL,
							locationDetailsAdapterConfig, locationInfoAdapter);
					stopView.setFamiliarity(item.isReachable());

					if (item.isReachable())
						stopView.getPerlView()
								.setColor(
										ContextCompat
												.getColor(
														context,
														R.color.haf_perl_known_routes));

					stopView.setTag(stop);
					views.add(stopView);

					if (perlCallback != null) {
						// i is the leg index, not the row index, so the two differ when stops
						// without times are hidden.
						perlCallback.addView(stopView.getPerlView(),
								connectionIndex, i);
					}
				}
			}
		}
	}

	public final ProductLineView getProductLineView() {
		return this.productLineView;
	}
}
