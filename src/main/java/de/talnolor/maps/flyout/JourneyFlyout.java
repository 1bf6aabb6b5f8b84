/*
 * Builds the map flyout for a selected journey. The constructor inflates a header, a detail layout
 * and a button bar, binds them from the map item's route, and attaches this package's click
 * listeners, which call back into the package-private fields. getView returns the header and
 * getFooterView the button bar, while getDetailView returns the detail layout only when the live
 * map config enables station infos. refresh re-binds the stop and delay views in place.
 * toggleHighlight and RouteLoadCallback share highlighted, routeLoading and routeOverlay, so the
 * route is requested at most once at a time and then drawn or removed as an overlay.
 */
package de.talnolor.maps.flyout;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.RealtimeDisplayMode;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Leg;
import de.talnolor.data.ValueList;
import de.talnolor.maps.MapItem;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.livemap2.FollowController;
import de.talnolor.maps.livemap2.ProductIconProvider;
import de.talnolor.maps.livemap2.TileImage;
import de.talnolor.maps.pojo.LiveMapProduct;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.net.DefaultTaskFactory;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.adapter.AttributeAdapter;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TextUtils2;
import de.talnolor.utils.TimeDisplayFormatter;
import de.talnolor.utils.ViewUtils;

public class JourneyFlyout extends MapFlyout {
    AppHost app;
    MapItem mapItem;
    BasicMapScreen mapScreen;
    private View headerView;
    private View contentView;
    private View buttonBarView;
    private TileImage productIcon;
    /**
     * True only when the product asks for the hint and the route's size2() is above zero; it
     * decides whether the header's him icon shows.
     */
    private boolean drawHimHint;
    /**
     * Whether the route highlight is on; flipped by toggleHighlight and checked by
     * RouteLoadCallback before it adds the overlay.
     */
    boolean highlighted;
    /**
     * The route overlay; null until RouteLoadCallback gets a result while the highlight is still
     * on.
     */
    AbstractMapLayer routeOverlay;
    /**
     * True while a route request is pending, so that further toggles start no second request;
     * cleared by both callback paths.
     */
    boolean routeLoading;
    private ImageView expandButton;
    private ImageView collapseButton;
    final FollowController followController;
    /**
     * Minimum zoom level of the route's product; stays 0 when no product is found.
     */
    int minZoom;

    public JourneyFlyout(AppHost app, @NonNull MapItem mapItem, @NonNull BasicMapScreen mapScreen,
                         @NonNull ProductIconProvider productIconProvider, FollowController followController) {
        super(app.getContext());
        this.app = app;
        this.mapItem = mapItem;
        this.mapScreen = mapScreen;
        this.followController = followController;
        // The icon, the hint flag and minZoom all come from the product; with no product they keep
        // their defaults of null, false and 0.
        LiveMapProduct product = productIconProvider.findProduct(mapItem.getRoute());
        if (product != null) {
            productIcon = productIconProvider.resolveIcon(product, mapItem.getRoute(), false, false);
            drawHimHint = product.getDrawHimHint() && mapItem.getRoute().size2() > 0;
            minZoom = product.getMinZoomlevel();
        }
        // All three layouts must be inflated before the bind methods run, because those methods
        // look up child views inside them.
        buttonBarView = View.inflate(app.getContext(), R.layout.haf_flyout_train_buttonbar, null);
        headerView = View.inflate(app.getContext(), R.layout.haf_flyout_train_header, null);
        contentView = View.inflate(app.getContext(), R.layout.haf_flyout_train_content, null);
        bindHeader();
        bindButtons();
        bindStopInfo();
        // In 2D follow mode the train is shown at once at minZoom. The else-if is reached only
        // when the 2D check was false, so it passes the route to setTrain in effect only in 3D
        // mode.
        if (followController.isFollowTrain2D()) {
            followController.showTrainWithZoom(mapItem.getRoute(), minZoom);
        } else if (followController.isFollowTrain2D() || followController.isFollowTrain3D()) {
            followController.setTrain(mapItem != null ? mapItem.getRoute() : null);
        }
    }

    private void bindHeader() {
        ProductSignetView productSignet = (ProductSignetView) headerView
                .findViewById(R.id.view_map_flyout_train_signet);
        // The signet takes the route's product and is hidden when the route has no origin id.
        if (productSignet != null && mapItem != null) {
            productSignet.setProduct(mapItem.getRoute());
            ViewUtils.setVisibleOrGone(productSignet, !TextUtils.isEmpty(mapItem.getRoute().getOriginId()));
        }

        TextView directionText = (TextView) headerView.findViewById(R.id.text_map_flyout_train_name);
        // FLYOUT_HEADER_SINGLELINE defaults to true; only when it is set to false can the
        // direction text wrap to two lines.
        if (directionText != null && !AppConfig2.getInstance3().getBoolean("FLYOUT_HEADER_SINGLELINE", true)) {
            directionText.setSingleLine(false);
            directionText.setMaxLines(2);
        }

        if (directionText != null && mapItem != null) {
            directionText.setText(TextFormatter.getDirectionText(app
                            .getContext(),
                    mapItem.getRoute(),
                    true));
            // The accessibility text is built from the route's title and subtitle, not from the
            // formatted direction text.
            directionText.setContentDescription(context.getResources().getString(
                    R.string.haf_descr_map_livemap_flyout_journey, mapItem.getRoute().getTitle(), mapItem.getRoute().getSubtitle()));

        }
        // Visibility is decided by the route's subtitle being non-empty, not by the text set
        // above.
        ViewUtils.setVisibleOrGone(directionText, !TextUtils.isEmpty(mapItem.getRoute().getSubtitle()));

        ImageView icon = (ImageView) headerView.findViewById(R.id.image_map_flyout_train_icon);
        if (icon != null && productIcon != null) {
            // Icon sources are tried in order: a non-zero resource id, then a bitmap, then a
            // drawable. The first one present is used, and with none the image view is left as
            // inflated.
            if (productIcon.iconResId != 0) {
                icon.setImageResource(productIcon.iconResId);
            } else if (productIcon.bitmap != null) {
                icon.setImageBitmap(productIcon.bitmap);
            } else if (productIcon.drawable != null) {
                icon.setImageDrawable(productIcon.drawable);
            }
        }
        View him = headerView.findViewById(R.id.image_map_flyout_train_him);
        if (him != null) {
            him.setVisibility(drawHimHint ? View.VISIBLE : View.GONE);
            // The him icon opens route details, exactly like the more button in the bar.
            him.setOnClickListener(new RouteDetailsClickListener(this));
        }

        expandButton = (ImageView) headerView.findViewById(R.id.image_map_flyout_train_expand);
        // The expand button is hidden when there is no detail content. The collapse button always
        // starts hidden; onExpanded and onCollapsed swap the two later.
        if (expandButton != null && !canExpand()) {
            expandButton.setVisibility(View.GONE);
        }

        collapseButton = (ImageView) headerView.findViewById(R.id.image_map_flyout_train_collapse);
        if (collapseButton != null) {
            collapseButton.setVisibility(View.GONE);
        }
    }

    private void bindButtons() {
        View closeButton = buttonBarView.findViewById(R.id.image_map_flyout_train_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
        View moreButton = buttonBarView.findViewById(R.id.image_map_flyout_train_more);
        if (moreButton != null) {
            moreButton.setOnClickListener(new RouteDetailsClickListener(this));
        }
        // The more button is hidden when the live map config asks to hide the route details
        // button.
        ViewUtils.setVisibleOrGone(moreButton, !hasHideRouteDetails());
        View filterButton = buttonBarView.findViewById(R.id.image_map_flyout_train_filter);
        if (filterButton != null) {
            filterButton.setOnClickListener(new ExclusiveClickListener(this));
        }
        View highlightButton = buttonBarView.findViewById(R.id.image_map_flyout_train_highlight);
        if (highlightButton != null) {
            highlightButton.setOnClickListener(new HighlightClickListener(this));
            // With auto-show-route configured, the highlight is switched on at once. Because
            // highlighted starts false and no overlay exists, this starts the route request.
            if (hasAutoShowRoute()) {
                toggleHighlight(highlightButton);
            }
        }

        View followButton = buttonBarView
                .findViewById(R.id.button_map_flyout_livemap_train_position);
        if (followButton != null) {
            // The follow button is wired only in 3D follow mode and is hidden otherwise.
            if (followController.isFollowTrain3D()) {
                followButton.setOnClickListener(new FollowClickListener(this));
            } else {
                followButton.setVisibility(View.GONE);
            }
        }

        CustomListView warningsList = (CustomListView) buttonBarView
                .findViewById(R.id.text_map_flyout_info_texts_list);
        if (warningsList != null && mapItem != null) {
            ValueList messages = mapItem.getRoute().getMessages();
            // The warnings list is filled and shown only when the route has at least one message;
            // otherwise it keeps its inflated visibility.
            if (messages != null && messages.getCount() > 0) {
                warningsList.setAdapter(new AttributeAdapter(app
                        .getContext(), messages, null));
                warningsList.setVisibility(View.VISIBLE);
            }
        }
        bindDelay();
    }

    @NonNull
    @Override
    public TalnolorDataTypes.FlyoutType getType() {
        return TalnolorDataTypes.FlyoutType.JOURNEY;
    }

    @NonNull
    @Override
    public View getView() {
        return headerView;
    }

    @Override
    public View getDetailView() {
        // Null unless station infos are enabled, so every caller that reads the detail view checks
        // hasStationInfos first.
        return hasStationInfos() ? contentView : null;
    }

    @Override
    public View getFooterView() {
        return buttonBarView;
    }

    @Override
    public void onActiveChanged(boolean active) {
        // On every change, active or not, the flyout-open flag is cleared, the live map refreshed
        // and any route overlay removed. highlighted and routeOverlay keep their values.
        super.onActiveChanged(active);
        mapScreen.getLiveMapController().setFlyoutOpen(false);
        mapScreen.getLiveMapController().refresh();
        if (routeOverlay != null) {
            mapScreen.removeOverlayItemFromMap(routeOverlay);
        }
        if (!active) {
            // On deactivation in either follow mode, the route is passed to setTrain again.
            if (followController.isFollowTrain2D() || followController.isFollowTrain3D()) {
                followController.setTrain(mapItem != null ? mapItem.getRoute() : null);
            }
        }
    }

    /**
     * Fills the detail view from the route's getResultParams leg (previous stop) and
     * getFilterParams leg (next stop). Each missing leg hides its line, and the divider shows only
     * when both exist.
     */
    private void bindStopInfo() {
        if (mapItem != null && hasStationInfos()) {
            Leg previousStop = mapItem.getRoute().getResultParams();
            Leg nextStop = mapItem.getRoute().getFilterParams();

            ViewUtils.setVisibleOrGone(getDetailView().findViewById(R.id.view_train_flyout_prev_stop_line),
                    previousStop != null);
            ViewUtils.setVisibleOrGone(getDetailView().findViewById(R.id.view_train_flyout_next_stop_line),
                    nextStop != null);
            ViewUtils.setVisibleOrGone(getDetailView().findViewById(R.id.view_train_flyout_divider_line),
                    previousStop != null && nextStop != null);

            if (previousStop != null) {
                TextView prevStopText = (TextView) getDetailView().findViewById(
                        R.id.textview_train_flyout_prev_stop_name);
                if (prevStopText != null) {
                    prevStopText.setText(previousStop.getLocation().getName());
                }

                boolean showArrivals = false;
                // Negative times count as absent. The previous stop shows its arrival only when it
                // has an arrival but no departure: departure -1 with arrival 600 shows the
                // arrival, while departure 600 shows the departure.
                if (previousStop.getDepartureTime() < 0 && previousStop.getArrivalTime() >= 0) {
                    showArrivals = true;
                }

                TextView prevStopArrDepText = (TextView) getDetailView().findViewById(
                        R.id.textview_train_flyout_prev_stop_arr_dep);
                if (prevStopArrDepText != null) {
                    prevStopArrDepText.setText(showArrivals ? R.string.haf_arrival_short :
                            R.string.haf_departure_short);
                }

                StopTimeView prevStopTimeText = (StopTimeView) getDetailView().findViewById(
                        R.id.textview_train_flyout_prev_stop_time);
                if (prevStopTimeText != null) {
                    // setStop gets the inverse of showArrivals, so it is true when departures are
                    // shown.
                    prevStopTimeText.setStop(previousStop, !showArrivals);
                }

                // The spoken description joins the stop name with the time text, and is set only
                // when all three views were found.
                if (prevStopText != null && prevStopArrDepText != null && prevStopTimeText != null) {
                    prevStopText.setContentDescription(context.getResources().getString(
                            R.string.haf_descr_map_flyout_previous_stop, prevStopText.getText(), prevStopTimeText.getText()));
                }
            }

            if (nextStop != null) {
                TextView nextStopText = (TextView) getDetailView().findViewById(
                        R.id.textview_train_flyout_next_stop_name);
                if (nextStopText != null) {
                    nextStopText.setText(nextStop.getLocation().getName());
                }

                boolean showDepartures = false;
                // The next stop shows its departure only when one exists and either there is no
                // arrival or ROUTE_FLYOUT_PREFER_DEPARTURE_TIMES (default false) is set. For
                // example, arrival 590 with departure 600 shows the arrival by default.
                if (nextStop.getDepartureTime() >= 0) {
                    if (nextStop.getArrivalTime() < 0 || AppConfig2.getInstance3()
                            .getBoolean("ROUTE_FLYOUT_PREFER_DEPARTURE_TIMES", false)) {
                        showDepartures = true;
                    }
                }

                TextView nextStopArrDepText = (TextView) getDetailView().findViewById(
                        R.id.textview_train_flyout_next_stop_arr_dep);
                if (nextStopArrDepText != null) {
                    nextStopArrDepText.setText(showDepartures ? R.string.haf_departure_short :
                            R.string.haf_arrival_short);
                }

                StopTimeView nextStopTimeText = (StopTimeView) getDetailView().findViewById(
                        R.id.textview_train_flyout_next_stop_time);
                if (nextStopTimeText != null) {
                    nextStopTimeText.setStop(nextStop, showDepartures);
                }

                if (nextStopText != null && nextStopArrDepText != null && nextStopTimeText != null) {
                    nextStopText.setContentDescription(context.getResources().getString(
                            R.string.haf_descr_map_flyout_next_stop, nextStopText.getText(), nextStopTimeText.getText()));
                }
            }
        }
    }

    /**
     * Writes the delay for one stop into view and returns whether anything was shown. With no
     * stop, or with no realtime value in either direction, the text is cleared and false is
     * returned.
     */
    private boolean bindTimeView(TextView view, boolean departures, Leg data) {
        if (data != null) {
            // The pairing is crossed: departures=true reads the arrival fields and false reads the
            // departure fields.
            int arrOrDepTime = departures ? data.getArrivalTime() : data.getDepartureTime();
            int realtimeTime = departures ? data.getRealtimeArrival() : data.getRealtimeDeparture();

            // fall back to the other direction if this one has no time
            if (arrOrDepTime == -1) {
                // For example, with departures false and a departure time of -1, the arrival time
                // and realtime arrival are used instead.
                arrOrDepTime = !departures ? data.getArrivalTime() : data.getDepartureTime();
                realtimeTime = !departures ? data.getRealtimeArrival() : data.getRealtimeDeparture();
            }

            // -1 marks a missing realtime value.
            if (realtimeTime != -1) {
                RealtimeDisplayMode realTime = AppConfig2.getInstance3().getDelayedTimeFormat();
                // In REAL_ICON mode the text is cleared and only the realtime icon and background
                // are shown, with no delay figure.
                if (realTime == RealtimeDisplayMode.REAL_ICON) {
                    view.setText("");
                    view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.haf_rt_stboard, 0, 0, 0);
                    view.setBackgroundResource(R.color.haf_flyout_background);
                } else {
                    TimeDisplayFormatter formatter = new TimeDisplayFormatter(app.getContext());
                    // delta is timeDifference(realtime, planned), passed through
                    // TextUtils2.identity; both the delay text and its colour depend on it.
                    int delta = TextUtils2.identity(ConnectionChecksums.timeDifference(realtimeTime,
                            arrOrDepTime));
                    view.setText(formatter.formatDelayText(delta, data.isReachable()));
                    // The colour input is getDepartureTimeColor for departures and getArrivalTimeColor for
                    // arrivals.
                    view.setTextColor(formatter.resolveTimeColor(departures ? data.getDepartureTimeColor() : data.getArrivalTimeColor(), delta, "livemap"));
                }
                return true;
            }
        }
        view.setText("");
        return false;
    }

    /**
     * Each config check in this group returns false when the map config or its live map section is
     * null, and only otherwise reads the flag.
     */
    private boolean hasStationInfos() {
        return mapScreen.getMapConfig() != null && mapScreen.getMapConfig().getLiveMap() != null &&
                mapScreen.getMapConfig().getLiveMap().getStationInfos();
    }

    private boolean hasAutoShowRoute() {
        return mapScreen.getMapConfig() != null && mapScreen.getMapConfig().getLiveMap() != null &&
                mapScreen.getMapConfig().getLiveMap().getAutoShowRoute();
    }

    private boolean hasHideRouteDetails() {
        return mapScreen.getMapConfig() != null && mapScreen.getMapConfig().getLiveMap() != null &&
                mapScreen.getMapConfig().getLiveMap().getHideRouteDetailsButton();
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    /**
     * Flips highlighted, then acts on the new state. Turning it on with no overlay and no request
     * pending starts a product request whose result RouteLoadCallback turns into the overlay.
     * Turning it off with an overlay removes that overlay. Turning it on with an existing overlay
     * re-adds it through addArea and keeps the layer returned. Turning it off while loading
     * matches no branch, and the callback later skips the overlay because highlighted is false.
     */
    void toggleHighlight(View view) {
        highlighted = !highlighted;
        if (routeOverlay == null && !routeLoading && highlighted) {
            DefaultTaskFactory.getInstance(app.getContext()).createRequestTask(mapItem.getRoute()
                    .getProduct(), new RouteLoadCallback(this)).execute(new Void[0]);
            // Cleared again by RouteLoadCallback on both result and error.
            routeLoading = true;
        } else if (routeOverlay != null && !highlighted) {
            mapScreen.removeOverlayItemFromMap(routeOverlay);
        } else if (routeOverlay != null) {
            routeOverlay = mapScreen.addArea(routeOverlay);
        }

        mapScreen.showNotificationHint(highlighted ? R.string.haf_descr_map_journey_on : R.string.haf_descr_map_journey_off);
        view.setSelected(highlighted);
        // The description takes the opposite string to the hint, matching the other toggle
        // buttons.
        view.setContentDescription(highlighted ? context.getResources().getString(R.string
                .haf_descr_map_journey_off) : context.getResources().getString(R.string.haf_descr_map_journey_on)
        );

        if (highlighted) {
            TrackingManager.trackEvent("mapflyout-highlight-liveroute-enabled");
        } else {
            TrackingManager.trackEvent("mapflyout-highlight-liveroute-disabled");
        }
    }

    private void bindDelay() {
        TextView delay = (TextView) buttonBarView
                .findViewById(R.id.text_map_flyout_train_delay);
        if (delay != null) {
            // The delay comes from the next-stop leg with departures=false, so bindTimeView reads
            // departure fields first and falls back to arrival fields.
            boolean hasDelay = bindTimeView(delay, false, mapItem
                    .getRoute()
                    .getFilterParams());
            // The delay text and its divider show only when bindTimeView reported a realtime
            // value; the description is set either way.
            delay.setVisibility(hasDelay ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibleOrGone(buttonBarView.findViewById(R.id.tag_divider), hasDelay);
            delay.setContentDescription(context.getString(R.string.haf_descr_map_flyout_train_delay, delay.getText()));
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // Re-adds the route's stations to the map and re-binds only the stop info and delay.
        // Header, buttons and listeners are not rebuilt.
        mapScreen.addRouteStation(mapItem.getRoute());
        bindStopInfo();
        bindDelay();
    }

    @Override
    public void onExpanded() {
        super.onExpanded();
        if (expandButton != null) {
            expandButton.setVisibility(View.GONE);
        }
        if (collapseButton != null) {
            collapseButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCollapsed() {
        super.onCollapsed();
        // The buttons swap back only when expansion is possible; otherwise both stay hidden as
        // bindHeader left them.
        if (canExpand()) {
            if (expandButton != null) {
                expandButton.setVisibility(View.VISIBLE);
            }
            if (collapseButton != null) {
                collapseButton.setVisibility(View.GONE);
            }
        }
    }

    private boolean canExpand() {
        // The same condition that makes the detail view non-null, plus a present map item.
        return mapItem != null && hasStationInfos();
    }
}
