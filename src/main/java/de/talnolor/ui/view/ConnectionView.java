/*
 * Shows one connection as an overview row. It inflates a layout and binds many optional child
 * views, then fills them from a Connection2 and its request. The constructors call initViews,
 * which picks stub layouts from AppConfig2 flags, looks up the children and applies XML
 * attributes. setConnection is the entry point. It stores the connection, clears the cached push
 * state, builds a stop-time presenter, wires the products, realtime and message views, and then
 * calls updateViews. updateViews sets each child's text and visibility and rebuilds the
 * accessibility description. setAdditionalInfosVisible reruns updateViews, while most other
 * setters change only their own child.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.config.messages.MessageMapping;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.ValueList;
import de.talnolor.data.TypedValue2;
import de.talnolor.data.Labeled;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.SotInfo;
import de.talnolor.datetime.view.ConnectionStopTimeRow;
import de.talnolor.datetime.view.JourneyEndsStopTimeRow;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.ui.adapter.DetailListAdapter;
import de.talnolor.ui.adapter.StopRealtimeMessageAdapter;
import de.talnolor.ui.feedback.FeedbackConnectionResultView;
import de.talnolor.ui.listener.ConnectionHeaderHandler;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.PriceFormatter;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

public class ConnectionView extends RelativeLayout {

    public ConnectionView(Context context) {
        super(context);
        initViews(null);
    }

    public ConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public ConnectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(attrs);
    }

    /**
     * Reads the ConnectionView styleable by index. Index 0 is date visibility (default false), 1
     * is feedback (default is the app's passenger-feedback flag), and 2 is single-line walk infos
     * (default false). Recycling in finally returns the TypedArray even if a setter throws.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.ConnectionView, 0, 0);
        try {
            // No connection is set yet during construction, so the content description that
            // setDateVisible rebuilds comes out empty here.
            setDateVisible(a.getBoolean(0, false));
            setTextWalkInfosSingleLine(a.getBoolean(2, false));
            // setFeedbackEnabled ANDs the value with the config flag again, so this attribute can
            // only switch feedback off. It cannot switch it on when the config disables it.
            setFeedbackEnabled(a.getBoolean(1, AppConfig2.getInstance().isEnablePassengerFeedback()));
        } finally {
            a.recycle();
        }
    }

    /**
     * Order matters here. Both stubs are inflated before the findViewById calls that look up their
     * children. applyAttributes runs last because its setters need dateText and the walk-info
     * views to be bound already.
     */
    protected void initViews(AttributeSet attrs) {
        setFocusable(true);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_connection, this, true);

        ViewStub productsStub = (ViewStub) findViewById(R.id.products);
        if (productsStub != null) {
            // The route-diagram flag (default true) swaps the products stub to the bar-graph
            // layout. Otherwise the stub's own layout is used. Either one is cast to ProductsView.
            if (AppConfig2.getInstance().getBoolean("OVERVIEW_SHOW_ROUTE_DIAGRAM", true))
                productsStub.setLayoutResource(R.layout.haf_view_bargraph_products);
            productsView = (ProductsView) productsStub.inflate();
        }

        ViewStub stub = (ViewStub) findViewById(R.id.stub_connection_travel_infos);
        if (stub != null) {
            // When the illustrated travel-infos flag is set, the stub gets the illustrated layout
            // instead of its default one.
            if (AppConfig2.getInstance().getBoolean("ILLUSTRATE_CONNECTION_TRAVEL_INFOS", false)) {
                stub.setLayoutResource(R.layout.haf_view_connection_travel_infos_illustrated);
            }
            stub.inflate();
        }

        additionalText = (TextView) findViewById(R.id.text_connection_additional);
        travelInfosText = (TextView) findViewById(R.id.text_connection_travel_infos);

        firstStopText = (TextView) findViewById(R.id.text_connection_first_stop);
        lastStopText = (TextView) findViewById(R.id.text_connection_last_stop);

        dateText = (TextView) findViewById(R.id.text_connection_date);
        addressViaInfoText = (TextView) findViewById(R.id.text_conn_address_via_info);
        sotHintText = (TextView) findViewById(R.id.text_connection_id_type);
        attrHintText = (TextView) findViewById(R.id.text_connection_attr_hint);
        durationText = (TextView) findViewById(R.id.text_connection_duration);
        ecoText = (TextView) findViewById(R.id.text_connection_eco);
        changesText = (TextView) findViewById(R.id.text_connection_changes);
        timeWorkText = (TextView) findViewById(R.id.text_connection_time_work);
        distanceText = (TextView) findViewById(R.id.text_connection_distance);
        positiveAltitudeText = (TextView) findViewById(R.id.text_connection_positive_altitude);
        negativeAltitudeText = (TextView) findViewById(R.id.text_connection_negative_altitude);
        productsText = (TextView) findViewById(R.id.text_connection_products);
        priceText = (TextView) findViewById(R.id.text_connection_price);
        dayChangeText = (TextView) findViewById(R.id.text_connection_daychange);
        knownRouteText = (TextView) findViewById(R.id.text_connection_known_route);
        walkInfoStartText = (TextView) findViewById(R.id.text_connection_walk_infos_start);
        walkInfoEndText = (TextView) findViewById(R.id.text_connection_walk_infos_end);
        realtimeView = (OverviewRealtimeView) findViewById(R.id.text_connection_rt_infos);

        upperMessageList = (CustomListView) findViewById(R.id.rt_connection_upper_message_list);
        // The lower message list id depends on the same illustrated flag as the stub above,
        // because each travel-infos layout holds the list under a different id.
        lowerMessageList = (CustomListView) findViewById(AppConfig2.getInstance().getBoolean("ILLUSTRATE_CONNECTION_TRAVEL_INFOS", false) ? R.id.rt_connection_lower_message_list_illustrated : R.id.rt_connection_lower_message_list);
        feedbackResultView = (FeedbackConnectionResultView) findViewById(R.id.haf_feedback_result_view);
        sotIcon = (ImageView) findViewById(R.id.icon_sot);
        sotInstructionText = (TextView) findViewById(R.id.text_connection_sot_instruction);
        pushButton = (ImageButton) findViewById(R.id.button_push_single);
        tariffButton = (Button) findViewById(R.id.button_connection_tariff);
        pushMessageList = (CustomListView) findViewById(R.id.rt_connection_push_message_list);

        applyAttributes(attrs);
    }

    /**
     * Returns null until setConnection has been called.
     */
    public final Connection2 getConnection() {
        return connection;
    }

    /**
     * Stays null until setConnection is called. updateViews and buildContentDescription return
     * early while it is null.
     */
    Connection2 connection = null;
    protected de.talnolor.data.request.connection.ConnectionRequest request;
    protected TextView dateText;
    private ProductsView productsView;
    private boolean showSotIcon;
    private boolean suppressDetailsHint;
    private boolean feedbackEnabled = false;
    private boolean walkInfoVisible = true;
    private boolean additionalInfosVisible = true;
    private TextView additionalText;

    private TextView travelInfosText;
    private TextView firstStopText;
    private TextView lastStopText;

    private TextView addressViaInfoText;

    /**
     * Replaced on every setConnection with one of two stop-time row types. Visibility changes are
     * forwarded to it.
     */
    private de.talnolor.datetime.view.StopTimeRow presenter;

    private TextView sotHintText;
    private TextView attrHintText;
    private TextView durationText;

    private TextView ecoText;
    private TextView changesText;
    private TextView timeWorkText;

    private TextView productsText;
    private TextView priceText;
    private TextView distanceText;

    private TextView positiveAltitudeText;
    private TextView negativeAltitudeText;

    private TextView dayChangeText;

    private TextView knownRouteText;

    private TextView walkInfoStartText;
    private TextView walkInfoEndText;
    private OverviewRealtimeView realtimeView;
    private CustomListView upperMessageList;
    private CustomListView lowerMessageList;

    /**
     * Each adapter is created only when its tag and list are present. buildContentDescription
     * appends the subtitle of whichever adapters are non-null.
     */
    private de.talnolor.ui.adapter.BaseDataAdapter<Connection2> upperAdapter;
    private de.talnolor.ui.adapter.BaseDataAdapter<Connection2> lowerAdapter;
    private de.talnolor.ui.adapter.BaseDataAdapter<Connection2> pushAdapter;
    private FeedbackConnectionResultView feedbackResultView;
    private ImageView sotIcon;
    TextView sotInstructionText;
    private ImageButton pushButton;
    private Button tariffButton;
    private CustomListView pushMessageList;
    /**
     * These three flags cache the push state of the current connection. They are filled lazily by
     * computePushState on first access.
     */
    boolean pushAvailable = true;
    boolean pushSectionAvailable = false;
    boolean pushStateComputed = false;
    /**
     * True when setupTariffButton received a callback. It decides whether the price appears on the
     * clickable button or as plain text.
     */
    private boolean hasTariff;
    /**
     * Overview price text taken from the connection's route data. It is set in setConnection and
     * may be empty, in which case both price views are hidden.
     */
    private String tariffText;

    /**
     * Fills every bound child from the current connection. Each block checks its own view for
     * null, so layouts may leave views out. Visibility also follows additionalInfosVisible and the
     * AppConfig2 flags.
     */
    private void updateViews() {
        if (connection == null) {
            return; // nothing to update
        }

        // A connection counts as walk-only when every leg is a GisElement, and also when it has
        // zero legs. Legs [Gis, train, Gis] give false.
        boolean isWalkOnly = true;
        for (int i = 0; i < connection.getLegCount(); i++) {
            if (!(connection.getSection(i) instanceof de.talnolor.data.GisElement)) {
                isWalkOnly = false;
            }
        }
        // The result, when not null, holds two section indexes. Index [0] gives the first-stop
        // name and index [1] gives the last-stop name.
        int[] trainIndexRange = ConnectionChecksums.trainIndexRange(connection);

        if (presenter != null) {
            presenter.update();
        }

        if (dateText != null) {
            dateText.setText(getDateText());
        }

        if (additionalText != null) {
            additionalText.setVisibility(additionalInfosVisible ? VISIBLE : GONE);
            additionalText.setText(TextFormatter.getTicketInfoHtml(getContext(), connection));
        }

        if (travelInfosText != null) {
            travelInfosText.setVisibility(additionalInfosVisible ? VISIBLE : GONE);
            travelInfosText.setText(TextFormatter.describeConnection(getContext(), connection, true, AppConfig2.getInstance().getBoolean("OVERVIEW_TARIFF_SHOW", true), AppConfig2.getInstance().getBoolean("TRAVEL_INFOS_TIME_NO_HOURS_MINUTES", false)));
        }

        // && binds tighter than ||. The first and last stop labels are hidden when the range is
        // null, or when it spans every leg (0 to legCount-1) and either there is no request or the
        // request's start and target names match that range's departure and arrival names. For
        // example, 3 legs with range [1,2] shows the departure of section 1 and the arrival of
        // section 2.
        if (trainIndexRange == null
                || trainIndexRange[0] == 0 && trainIndexRange[1] == connection.getLegCount() - 1 &&
                (request == null || (request.getStartLocation().getName().equals(connection.getSection(trainIndexRange[0]).getDeparture().getLocation().getName()) &&
                        request.getTarget().getName().equals(connection.getSection(trainIndexRange[1]).getArrival().getLocation().getName())))) {
            if (firstStopText != null) {
                firstStopText.setVisibility(View.GONE);
            }
            if (lastStopText != null) {
                lastStopText.setVisibility(View.GONE);
            }
        } else {
            if (firstStopText != null) {
                firstStopText.setText(connection.getSection(trainIndexRange[0]).getDeparture().getLocation().getName());
                firstStopText.setVisibility(View.VISIBLE);
            }
            if (lastStopText != null) {
                lastStopText.setText(connection.getSection(trainIndexRange[1]).getArrival().getLocation().getName());
                lastStopText.setVisibility(View.VISIBLE);
            }
        }

        if (sotHintText != null) {
            // Only the exact ticket name "MASTERCON-0" selects the master header. Every other
            // name, including null, selects the alternatives header.
            if ("MASTERCON-0".equals(connection.getTicketName())) {
                sotHintText.setText(R.string.haf_sot_master_head);
            } else {
                sotHintText.setText(R.string.haf_sot_alternatives_head);
            }
        }

        if (attrHintText != null) {
            // The details hint needs an important attribute on some leg and must not be
            // suppressed. The two-argument setConnection always suppresses it.
            if (hasImportantAttribute() && !suppressDetailsHint) {
                attrHintText.setVisibility(VISIBLE);
                attrHintText.setText(R.string.haf_conn_see_details);
            } else {
                attrHintText.setVisibility(View.GONE);
            }
        }

        if (durationText != null) {
            durationText.setVisibility(additionalInfosVisible ? VISIBLE : GONE);
            durationText.setText(TextFormatter.formatDurationDetailed(getContext(), connection.getTripDuration(), true, true));
        }

        if (ecoText != null) {
            // A negative price hides the line. A value of 0 or more is formatted into the resource
            // string.
            if (additionalInfosVisible && connection.getPrice() >= 0) {
                ecoText.setText(getContext().getResources().getString(R.string.haf_connection_eco, connection.getPrice()));
                ecoText.setVisibility(View.VISIBLE);
            } else {
                ecoText.setVisibility(View.GONE);
            }
        }
        if (changesText != null) {
            // Walk-only connections show no count. Otherwise the text carries getNumberOfChanges().
            if (isWalkOnly) {
                changesText.setVisibility(View.GONE);
            } else {
                changesText.setText(getContext().getResources().getString(R.string.haf_changes_short, String.valueOf(connection.getNumberOfChanges())));
                changesText.setVisibility(additionalInfosVisible ? VISIBLE : GONE);
            }
        }
        if (timeWorkText != null) {
            // A negative change count hides the text. Otherwise the count is formatted as a short
            // duration.
            if (!additionalInfosVisible || connection.getChangeCount() < 0) {
                timeWorkText.setVisibility(View.GONE);
            } else {
                timeWorkText.setText(TextFormatter.formatDurationShort(getContext(), connection.getChangeCount()));
                timeWorkText.setVisibility(View.VISIBLE);
            }
        }
        if (distanceText != null) {
            // Adds up only the positive getDepartureDelay values over all legs. For example, 120,
            // -1 and 30 give 150. The sum is shown only for walk-only connections, whatever
            // additionalInfosVisible says.
            int distance = 0;
            for (int i = 0; i < connection.getLegCount(); i++) {
                JourneySection section = connection.getSection(i);
                if (section.getDepartureDelay() > 0) {
                    distance += section.getDepartureDelay();
                }
            }

            if (isWalkOnly) {
                distanceText.setText(TextFormatter.formatDistance(getContext(), distance));
                distanceText.setVisibility(VISIBLE);
            } else {
                distanceText.setVisibility(GONE);
            }

        }
        if (positiveAltitudeText != null) {
            // Altitude lines need a single-leg connection whose leg is a GisElement. The positive
            // line uses getDuration2 and the negative line uses getChangeTime, and a negative
            // value hides either line.
            if (!additionalInfosVisible || connection.getLegCount() != 1 ||
                    !(connection.getSection(0) instanceof de.talnolor.data.GisElement)) {
                positiveAltitudeText.setVisibility(View.GONE);
            } else {
                de.talnolor.data.GisElement section = (de.talnolor.data.GisElement) connection.getSection(0);
                positiveAltitudeText.setText(TextFormatter.formatAltitude(getContext(), section.getDuration2()));
                positiveAltitudeText.setVisibility(section.getDuration2() >= 0 ? VISIBLE : GONE);
            }
        }

        if (negativeAltitudeText != null) {
            if (!additionalInfosVisible || connection.getLegCount() != 1 ||
                    !(connection.getSection(0) instanceof de.talnolor.data.GisElement)) {
                negativeAltitudeText.setVisibility(View.GONE);
            } else {
                de.talnolor.data.GisElement section = (de.talnolor.data.GisElement) connection.getSection(0);
                negativeAltitudeText.setText(TextFormatter.formatAltitude(getContext(), section.getChangeTime()));
                negativeAltitudeText.setVisibility(section.getChangeTime() >= 0 ? VISIBLE : GONE);
            }
        }
        if (productsText != null) {
            String text = "";
            int count = 0;
            for (int i = 0; i < connection.getLegCount(); i++) {
                JourneySection section = connection.getSection(i);
                // Non-Gis legs and Gis legs of type WALK pass this filter, but only ConnectionSet
                // legs add a name. count decides the separator, so product names "S1" and "U2"
                // become "S1 - U2". No names gives an empty string.
                if (!(section instanceof de.talnolor.data.GisElement) || ((de.talnolor.data.GisElement) section).getGisType() == TalnolorDataTypes.IVGisType.WALK) {
                    if (section instanceof de.talnolor.data.ConnectionSet) {
                        text += (count > 0 ? " - " : "") + ((de.talnolor.data.ConnectionSet) section).getProductName();
                        count++;
                    }
                }
            }
            productsText.setText(text);
        }
        // Uses tariffText from setConnection and hasTariff from setupTariffButton to decide which
        // price view is visible.
        updateTariffText();
        de.talnolor.utils.ViewUtils.setVisibleOrGone(knownRouteText, connection.isReservable());

        if (feedbackResultView != null && feedbackEnabled) {
            feedbackResultView.setConnection(connection);
        }

        if (dayChangeText != null) {
            // Works out how many days the arrival lies after the start. A last-two-digit part of
            // 60 or more moves 60 of it into the hundreds. For example, 2475 has day 75, adds
            // 100-60 to give 2515, and 2515/2400 = 1, so the text is "+1" with the day plural.
            // 2330 stays below 2400 and clears the text.
            int time = connection.getArrival().getArrivalTime();
            int day = time % 100;
            time += day / 60 * 100 - (day / 60) * 60;
            int daysChange = time / 2400;

            if (daysChange > 0) {
                String text = "+" + getContext().getResources().getQuantityString(R.plurals.haf_plural_days, daysChange, daysChange);
                dayChangeText.setText(text);
            } else {
                dayChangeText.setText("");
            }
        }

        // The change-rating icon is set and shown only when the caller asked for it through
        // hasSotIcon.
        if (sotIcon != null && showSotIcon) {
            Drawable drawable = BitmapUtils.getChangeRatingDrawable(getContext(), connection.getChangeRating());
            sotIcon.setImageDrawable(drawable);
            sotIcon.setVisibility(VISIBLE);
        }

        // SOT instructions are handled only for a SOT request on a connection with a reservation.
        // IN_TRAIN and AT_PASSED_STOP show "continue in". AT_CHANGE_STOP prefers the label over
        // the link and leaves visibility unchanged when both are null. Any other mode hides the
        // text.
        if (sotInstructionText != null && connection.getReservation() != null && request != null && request.isSotRequest()) {
            SotInfo sotInfo = connection.getReservation();
            if (sotInfo.getSotMode() == TalnolorDataTypes.SotMode.IN_TRAIN || sotInfo.getSotMode() == TalnolorDataTypes.SotMode.AT_PASSED_STOP) {
                sotInstructionText.setText(getContext().getResources().getString(R.string.haf_sot_continue_in, sotInfo.getSotText()));
                sotInstructionText.setVisibility(VISIBLE);
            } else if (sotInfo.getSotMode() == TalnolorDataTypes.SotMode.AT_CHANGE_STOP) {
                String desc = null;
                if (sotInfo.getSotLabel() != null) {
                    desc = sotInfo.getSotLabel();
                } else if (sotInfo.getSotLink() != null) {
                    desc = sotInfo.getSotLink();
                }
                if (desc != null) {
                    sotInstructionText.setText(getContext().getResources().getString(R.string.haf_sot_change_at, desc));
                    sotInstructionText.setVisibility(VISIBLE);
                }
            } else {
                sotInstructionText.setVisibility(GONE);
            }
        }

        // The config picks one push UI. With overview buttons on, the push message list is hidden;
        // otherwise the push button is hidden. Neither view is null-checked here, so both must
        // exist in the layout.
        if (AppConfig2.getInstance().isPushIntervalOverviewShowButtons()) {
            pushMessageList.setVisibility(GONE);
        } else {
            pushButton.setVisibility(GONE);
        }
        // Rebuilt last because the description reads the visibility of the date, realtime and
        // altitude views set above.
        setContentDescription(buildContentDescription());
    }

    /**
     * Updates the push button image according to the push state of the connection.
     */
    public void updatePushButton() {
        if (pushButton == null) {
            return;
        }
        // Priority order: an unavailable push shows the disabled icon. Otherwise an existing
        // subscription, found by checksum, selects an active icon, and section availability
        // selects the section variant. That gives four icons in all.
        if (!isPushAvailable()) {
            pushButton.setImageResource(R.drawable.haf_ic_push_disabled);
            return;
        }
        if (PushSubscriptions.findIdByChecksum(getContext(), connection) == null) {
            if (isPushSectionAvailable()) {
                pushButton.setImageResource(R.drawable.haf_ic_push_section);
            } else {
                pushButton.setImageResource(R.drawable.haf_ic_push);
            }
        } else if (isPushSectionAvailable()) {
            pushButton.setImageResource(R.drawable.haf_ic_push_section_active);
        } else {
            pushButton.setImageResource(R.drawable.haf_ic_push_active);
        }
    }

    private boolean isPushSectionAvailable() {
        // The first call after setConnection computes both push flags. Later calls reuse them.
        if (!pushStateComputed) {
            computePushState();
        }
        return pushSectionAvailable;
    }

    private boolean isPushAvailable() {
        if (!pushStateComputed) {
            computePushState();
        }
        return pushAvailable;
    }

    /**
     * Looks only at ConnectionSet legs. A leg counts toward pushAvailable when section
     * subscriptions are off or the leg is complete. An incomplete leg with section subscriptions
     * on sets pushSectionAvailable instead. Both flags can end up true, and with no ConnectionSet
     * legs both stay false, which shows the disabled icon.
     */
    private void computePushState() {
        pushAvailable = false;
        pushSectionAvailable = false;
        for (int i = 0; i < connection.getLegCount(); i++) {
            JourneySection section = connection.getSection(i);
            if (section instanceof de.talnolor.data.ConnectionSet) {
                if (!AppConfig2.getInstance().isEnableConsectionSubscription() || section.isComplete()) {
                    pushAvailable = true;
                } else if (AppConfig2.getInstance().isEnableConsectionSubscription() && !section.isComplete()) {
                    pushSectionAvailable = true;
                }
            }
        }
        // setConnection clears the flag so the state is computed again for a new connection.
        pushStateComputed = true;
    }

    /**
     * Combines the start day count with the departure time, so the connection must already be set.
     */
    private String getDateText() {
        TalnolorDateTime dateTime = new TalnolorDateTime(connection.getStart().getDaysSince1980(), connection.getDeparture().getDepartureTime());
        return TextFormatter.formatDateStyled(getContext(), dateTime, true, TimeFormatStyle.NORMAL);
    }

    /**
     * Turned off by the OVERVIEW_ATTR_HINT_SHOW flag (default true). An attribute is important
     * when its type lies between 0 and the threshold, both included, with a default threshold of
     * 2. Type 1 returns true, while types 3 or -1 do not count.
     */
    private boolean hasImportantAttribute() {
        if (AppConfig2.getInstance().getBoolean("OVERVIEW_ATTR_HINT_SHOW", true)) {
            for (int i = 0; i < connection.getLegCount(); i++) {
                ValueList<Labeled> attributes = connection.getSection(i).getStops();
                for (int j = 0; j < attributes.getCount(); j++) {
                    TypedValue2<Labeled> attribute = attributes.getValueAt(j);
                    if (attribute.getValue().getType() >= 0 && attribute.getValue().getType() <= AppConfig2.getInstance().getInt("IMPORTANT_ATTRIBUTE_THRESHOLD", 2)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void setConnection(de.talnolor.data.request.connection.ConnectionRequest request, Connection2 connection, int legOffset, int legCount, boolean hasSotIcon, boolean suppressDetailsHint, String upperRtTag, String lowerRtTag, String pushRtTag) {

        this.connection = connection;
        // Clearing this flag makes the push icons reflect the new connection's legs instead of the
        // cached state of the previous one.
        this.pushStateComputed = false;
        this.showSotIcon = hasSotIcon;
        this.suppressDetailsHint = suppressDetailsHint;
        this.request = request;

        // Computed before updateViews so that updateTariffText shows the new price.
        this.tariffText = PriceFormatter.getOverviewPrice(getContext(), connection.getRouteData());

        // The config chooses the presenter type. Both types get the current walk-info visibility,
        // so an earlier setWalkInfoVisible call still applies.
        if (AppConfig2.getInstance().isOverviewShowFirstTrainTimes()) {
            presenter = new JourneyEndsStopTimeRow(getContext(), this, connection, request);
        } else {
            presenter = new ConnectionStopTimeRow(getContext(), this, connection, request);
        }

        if (presenter != null) {
            presenter.setVisible(walkInfoVisible);
            presenter.setConnection(connection);
        }

        if (productsView != null) {
            // The leg range is passed through unchanged. The two-argument overload passes -1 for
            // both offset and count.
            productsView.setConnection(connection, legOffset, legCount);
            findViewById(R.id.stoptime_departure).setMinimumHeight(productsView.getContentCount());
            findViewById(R.id.stoptime_arrival).setMinimumHeight(productsView.getContentCount());
        }

        if (realtimeView != null) {
            realtimeView.setConnection(connection);
        }

        if (upperRtTag != null && upperMessageList != null) {
            // With message tags on, the upper list shows the container mapped to the tag. Without
            // them it falls back to stop realtime messages. The lower and push lists are filled
            // only when tags are on.
            if (AppConfig2.getInstance().isUseTagsOnMessages()) {
                MessageMapping mapping = MessageMapping.getInstance(getContext());
                upperAdapter = new DetailListAdapter<>(getContext(), mapping.getContainer(upperRtTag), connection, false);
            } else {
                upperAdapter = new StopRealtimeMessageAdapter<>(getContext(), connection);
            }
            upperMessageList.setAdapter(upperAdapter);
        }

        if (lowerRtTag != null && lowerMessageList != null && AppConfig2.getInstance().isUseTagsOnMessages()) {
            MessageMapping mapping = MessageMapping.getInstance(getContext());
            lowerAdapter = new DetailListAdapter<>(getContext(), mapping.getContainer(lowerRtTag), connection, false);
            lowerMessageList.setAdapter(lowerAdapter);
        }

        // The push list gets an adapter only when overview push buttons are off, which matches
        // updateViews hiding the list in the other mode.
        if (pushRtTag != null && pushMessageList != null && AppConfig2.getInstance().isUseTagsOnMessages() && !AppConfig2.getInstance().isPushIntervalOverviewShowButtons()) {
            MessageMapping mapping = MessageMapping.getInstance(getContext());
            pushAdapter = new DetailListAdapter<>(getContext(), mapping.getContainer(pushRtTag), connection, false);
            pushMessageList.setAdapter(pushAdapter);
        }

        // This resets feedbackEnabled to the config value on every call, replacing whatever the
        // XML attribute set during construction.
        setFeedbackEnabled(AppConfig2.getInstance().isEnablePassengerFeedback());
        updateViews();
    }

    /**
     * Short form with no leg range (-1), no SOT icon, the details hint suppressed, and no message
     * tags, so no message adapters are created.
     */
    public final void setConnection(de.talnolor.data.request.connection.ConnectionRequest request, Connection2 connection) {
        setConnection(request, connection, -1, -1, false, true, null, null, null);
    }

    /**
     * Built in this order: a header with the date (or a single space when the date is hidden) and
     * the connection summary, then the lower, push and upper adapter subtitles, then realtime text
     * after "; ", then any visible altitude texts.
     */
    private CharSequence buildContentDescription() {
        if (connection == null) {
            return "";
        }

        String date = TextFormatter.formatDateStyled(getContext(), connection.getStart(), true, TimeFormatStyle.DESCRIPTION);
        String desc;
        if (dateText.getVisibility() == VISIBLE) {
            desc = getContext().getString(R.string.haf_descr_connectionview_header, date, ConnectionDescriptions.connectionSummary(getContext(), connection));
        } else {
            desc = getContext().getString(R.string.haf_descr_connectionview_header, " ", ConnectionDescriptions.connectionSummary(getContext(), connection));
        }

        if (lowerAdapter != null) {
            desc = desc + lowerAdapter.getSubtitle();
        }

        if (pushAdapter != null) {
            desc = desc + pushAdapter.getSubtitle();
        }

        if (upperAdapter != null) {
            desc = desc + upperAdapter.getSubtitle();
        }

        if (realtimeView != null && realtimeView.getVisibility() == VISIBLE) {
            desc = desc + "; " + realtimeView.buildDescription();
        }

        if (positiveAltitudeText != null && positiveAltitudeText.getVisibility() == VISIBLE) {
            desc = desc + positiveAltitudeText.getText() + ", ";
        }

        if (negativeAltitudeText != null && negativeAltitudeText.getVisibility() == VISIBLE) {
            desc = desc + negativeAltitudeText.getText() + " ";
        }

        return desc;
    }

    /**
     * The content description is rebuilt because it changes with the date's visibility.
     */
    public final void setDateVisible(boolean visible) {
        if (dateText == null) {
            return;
        }

        dateText.setVisibility(visible ? VISIBLE : GONE);
        setContentDescription(buildContentDescription());
    }

    public final void setDateText(int reqId) {
        if (dateText == null)
            return;
        // reqId serves both as the plural quantity and as the second format argument after the
        // date text. The content description is not rebuilt here.
        String value = getContext().getResources().getQuantityString(R.plurals.haf_connection_date_header, reqId, getDateText(), reqId);
        dateText.setText(value);
    }

    public final void setAddressViaHintVisible(boolean visible) {
        de.talnolor.utils.ViewUtils.setVisibleOrGone(addressViaInfoText, visible);
    }

    public void setFirstConnectionDate() {
        // getDateText reads the connection, so this and setLastConnectionDate need setConnection
        // to have run first. Both also force the date to be visible.
        String value = getContext().getResources().getString(R.string.haf_first_connection_header, getDateText());
        dateText.setText(value);
        dateText.setVisibility(VISIBLE);
    }

    public void setLastConnectionDate() {
        String value = getContext().getResources().getString(R.string.haf_last_connection_header, getDateText());
        dateText.setText(value);
        dateText.setVisibility(VISIBLE);
    }

    public void setDateColor(int color) {
        if (dateText != null) {
            dateText.setTextColor(color);
        }
    }

    public void setTextWalkInfosSingleLine(boolean singleLine) {
        // Single-line mode shows one line with an end ellipsis. Otherwise lines are unlimited and
        // ellipsizing is off.
        if (singleLine) {
            if (walkInfoStartText != null) {
                walkInfoStartText.setMaxLines(1);
                walkInfoStartText.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (walkInfoEndText != null) {
                walkInfoEndText.setMaxLines(1);
                walkInfoEndText.setEllipsize(TextUtils.TruncateAt.END);
            }
        } else {
            if (walkInfoStartText != null) {
                walkInfoStartText.setMaxLines(Integer.MAX_VALUE);
                walkInfoStartText.setEllipsize(null);
            }
            if (walkInfoEndText != null) {
                walkInfoEndText.setMaxLines(Integer.MAX_VALUE);
                walkInfoEndText.setEllipsize(null);
            }
        }
    }

    public void setFeedbackEnabled(boolean feedbackEnabled) {
        // The result is true only when both the argument and the config flag are true.
        this.feedbackEnabled = feedbackEnabled && AppConfig2.getInstance().isEnablePassengerFeedback();
    }

    public final void setSotHintVisible(boolean visible) {
        de.talnolor.utils.ViewUtils.setVisibleOrGone(sotHintText, visible);
    }

    public void setPushButtonVisible(boolean visible, View.OnClickListener onClickListener) {
        if (pushButton == null) {
            return;
        }

        // Has no effect unless the config shows push buttons in the overview. In that mode the
        // listener is wrapped together with this view, and the icon is refreshed whenever the
        // button is shown.
        if (!AppConfig2.getInstance().isPushIntervalOverviewShowButtons()) {
            return;
        }

        pushButton.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            pushButton.setOnClickListener(new DelegatingClickListener(this, onClickListener));
            updatePushButton();
        }
    }

    public void setupTariffButton(ConnectionHeaderHandler callback) {
        // A null callback removes the click listener and switches the price to plain text. A
        // non-null callback puts the price on the button.
        hasTariff = callback != null;
        if (tariffButton != null) {
            if (callback == null) {
                tariffButton.setOnClickListener(null);
            } else {
                tariffButton.setOnClickListener(new ConnectionViewClickListener(this, callback));
            }
        }
        updateTariffText();
    }

    private void updateTariffText() {
        // With non-empty tariff text, exactly one of the two views is visible: the button when
        // hasTariff is true, the plain text otherwise. Empty or null text hides both. Both views
        // still receive the text.
        boolean shouldShow = !TextUtils.isEmpty(tariffText);
        de.talnolor.utils.ViewUtils.setVisibleOrGone(priceText, shouldShow && !hasTariff);
        de.talnolor.utils.ViewUtils.setVisibleOrGone(tariffButton, shouldShow && hasTariff);
        if (priceText != null) {
            priceText.setText(tariffText);
        }
        if (tariffButton != null) {
            tariffButton.setText(tariffText);
        }
    }

    public void setWalkInfoVisible(boolean walkInfoVisible) {
        // Stored so that a presenter created by a later setConnection starts with the same
        // visibility.
        this.walkInfoVisible = walkInfoVisible;
        if (walkInfoStartText != null) {
            walkInfoStartText.setVisibility(walkInfoVisible ? VISIBLE : GONE);
        }
        if (walkInfoEndText != null) {
            walkInfoEndText.setVisibility(walkInfoVisible ? VISIBLE : GONE);
        }
        if (presenter != null) {
            presenter.setVisible(walkInfoVisible);
        }
    }

    public void setAdditionalInfosVisible(boolean additionalInfosVisible) {
        this.additionalInfosVisible = additionalInfosVisible;
        // Reruns the whole update. Before setConnection, updateViews returns at once and only the
        // flag is stored.
        updateViews();
    }
}
