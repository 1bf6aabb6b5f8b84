/*
 * Renders one stop of a journey as a grid row. It inflates a layout into itself, keeps references
 * to the child views, and fills them from a Leg each time setStop is called. setStop stores the
 * leg, the flags and the message adapters, then updatePerlLines draws the line segments and
 * marker. updateViews then sets the times, name, platforms, cancellation and additional notes,
 * dividers, location button and accessibility text. setShowLocationButton and setShowBottomDivider
 * only store a flag, so they must run before setStop to take effect; setFamiliarity and
 * setDelayPosition act directly on the views that are already filled.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.MainConfig;
import de.talnolor.app.RealtimeDisplayMode;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.Leg;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

public class StopLineView extends GridLayout {

    private Leg stop;
    private int color;
    private boolean showArrival = true;
    private boolean showDeparture = true;
    private boolean stopOver = false;
    private boolean cancelled;
    private boolean showLocationButton;
    private boolean showBottomDivider = false;

    private PerlView perlView;
    private StopTimeView arrivalTime;
    private StopTimeView departureTime;

    private TextView stopName;
    private TextView platformArrival;
    private TextView platformDeparture;
    private TextView cancelText;
    private TextView additionalText;

    private CustomListView lowerMessageList;
    private CustomListView upperMessageList;

    private BaseDataAdapter<? extends JourneyCollection> lowerMessageAdapter;
    private BaseDataAdapter<? extends JourneyCollection> upperMessageAdapter;
    private View journeyLocationButton;
    private boolean showPlatformTimes;

    public StopLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public StopLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Delegates with null attributes, so applyClickable falls back to the row being clickable.
     */
    public StopLineView(Context context) {
        this(context, null);
    }

    /**
     * Margins are turned off before inflating, and the views must be found before anything reads
     * them.
     */
    private void initView(@Nullable AttributeSet attrs) {
        setUseDefaultMargins(false);
        findViews();
        applyClickable(attrs);
    }

    /**
     * Starts from the stop description for the current arrival, departure and platform flags, then
     * appends the subtitle of each stored adapter, upper before lower. Concatenating with a String
     * turns the result into plain text.
     */
    private CharSequence buildContentDescription() {
        CharSequence contentDescription = ConnectionDescriptions
                .stopDescription(getContext(), stop, showArrival, showDeparture, showPlatformTimes);

        if (upperMessageAdapter != null) {
            contentDescription = contentDescription + upperMessageAdapter.getSubtitle();
        }
        if (lowerMessageAdapter != null) {
            contentDescription = contentDescription + lowerMessageAdapter.getSubtitle();
        }

        return contentDescription;
    }

    private void applyClickable(@Nullable AttributeSet attrs) {
        // Reads only android:clickable from the given attributes; when it is absent, or attrs is
        // null, the row defaults to clickable.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable},
                0, 0
        );

        try {
            setClickable(a.getBoolean(0, true));
        } finally {
            a.recycle();
        }
    }

    private void findViews() {
        // Inflates getLayoutId() with attachToRoot true, so the layout's views become children of
        // this grid and can be found by id right after.
        LayoutInflater.from(getContext())
                .inflate(getLayoutId(), this, true);

        perlView = (PerlView) findViewById(R.id.perl);
        arrivalTime = (StopTimeView) findViewById(R.id.stoptime_arrival);
        departureTime = (StopTimeView) findViewById(R.id.stoptime_departure);
        stopName = ((TextView) findViewById(R.id.text_stop_name));
        platformArrival = ((TextView) findViewById(R.id.text_platform_arrival));
        platformDeparture = ((TextView) findViewById(R.id.text_platform_departure));
        cancelText = ((TextView) findViewById(R.id.text_stop_cancel));
        additionalText = ((TextView) findViewById(R.id.text_stop_additional));
        lowerMessageList = (CustomListView) findViewById(R.id.rt_lower_message_list);
        upperMessageList = (CustomListView) findViewById(R.id.rt_upper_message_list);
        journeyLocationButton = findViewById(R.id.button_journey_location_abo);
    }

    private void updateViews() {
        MainConfig mainConfig = MainConfig.getInstance2();
        // Show only one time if arrival and departure data are the same and both times are shown.
        if (mainConfig.getBoolean("STOP_DISPLAY_ONLY_ONE_TIME_IF_THE_SAME", false) && stop.getArrivalTime() == stop.getDepartureTime() && stop.getRealtimeArrival() == stop.getRealtimeDeparture()
                && stop.hasWarning() == stop.isRealtime() && showArrival && showDeparture) {
            // Overwrites the stored flag, not a local copy. updatePerlLines has already run with
            // the caller's value, but the time, platform and cancel logic below and later calls
            // such as setFamiliarity see departure as hidden.
            showDeparture = false;
        }

        View bottomDivider = findViewById(R.id.divider_bottom);
        ViewUtils.setVisibleOrGone(bottomDivider, showBottomDivider);
        View bottomDividerStart = findViewById(R.id.divider_bottom_start);

        // The theme attribute selects an entry of ViewUtils.VISIBILITIES, index 2 when unset. The
        // start part of the divider is shown only when the bottom divider is shown and that entry
        // is VISIBLE.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{R.attr.perlDividerStartVisibility});
        int visibilityStart = ViewUtils.VISIBILITIES[a.getInteger(0, 2)];
        ViewUtils.setVisibleOrGone(bottomDividerStart, showBottomDivider && visibilityStart == View.VISIBLE);
        a.recycle();

        // Stopovers get the stopover styles and icon size for name, times, platforms and dividers;
        // the dividers may be missing from the layout, hence the null checks.
        if (stopOver) {
            ViewUtils.setTextStyle(stopName, R.style.HaCon_Widget_Stop_Name_StopOver);
            departureTime.setTimeTextStyleId(R.style.HaCon_Widget_Stop_Time_StopOver);
            departureTime.setDelayTextStyleId(R.style.HaCon_Widget_Stop_Time_Delay_StopOver);
            departureTime.setIconMaxSize(getContext().getResources().getDimensionPixelSize(R.dimen.haf_journey_details_rt_message_icon_stopover_maxheight));
            arrivalTime.setTimeTextStyleId(R.style.HaCon_Widget_Stop_Time_StopOver);
            arrivalTime.setDelayTextStyleId(R.style.HaCon_Widget_Stop_Time_Delay_StopOver);
            arrivalTime.setIconMaxSize(getContext().getResources().getDimensionPixelSize(R.dimen.haf_journey_details_rt_message_icon_stopover_maxheight));
            ViewUtils.setTextStyle(platformDeparture, R.style.HaCon_Widget_Stop_Platform_StopOver);
            ViewUtils.setTextStyle(platformArrival, R.style.HaCon_Widget_Stop_Platform_StopOver);
            if (bottomDivider != null) {
                bottomDivider.setBackgroundResource(R.color.haf_divider_stopover);
            }
            if (bottomDividerStart != null) {
                bottomDividerStart.setBackgroundResource(R.color.haf_divider_stopover);
            }
        } else {
            // For non-stopover rows, both times switch to AUTO delay placement when the display
            // mode is SCHEDULED_REAL and PERL_POSITION_START is on (default true); otherwise they
            // keep their current position.
            if (MainConfig.getInstance2().getDelayedTimeFormat() == RealtimeDisplayMode.SCHEDULED_REAL && AppConfig2.getInstance3().getBoolean("PERL_POSITION_START", true)) {
                departureTime.setDelayPosition(DelayPosition.AUTO);
                arrivalTime.setDelayPosition(DelayPosition.AUTO);
            }
        }

        // Arrival is bound with departure false; a hidden side is GONE so the grid collapses its
        // space.
        if (showArrival) {
            arrivalTime.setVisibility(VISIBLE);
            arrivalTime.setStop(stop, false);
        } else {
            arrivalTime.setVisibility(GONE);
        }
        if (showDeparture) {
            departureTime.setVisibility(VISIBLE);
            departureTime.setStop(stop, true);
        } else {
            departureTime.setVisibility(GONE);
        }

        // Relies on setStop having supplied a non-null leg with a location, since nothing here
        // checks stop for null.
        stopName.setText(stop.getLocation().getName());

        if (cancelText != null) {
            // The note shows only when cancelled is false and, for each side that is shown, the
            // stop's matching flag is set: isRealtime for departure, hasWarning for arrival.
            // Example: arrival hidden, departure shown and isRealtime true gives a visible note.
            if (!cancelled && (!showDeparture || stop.isRealtime()) && (!showArrival || stop.hasWarning())) {
                cancelText.setText(getContext().getResources().getString(R.string.haf_stop_cancelled));
                cancelText.setVisibility(VISIBLE);
            } else {
                cancelText.setVisibility(GONE);
            }
        }

        // Optional in the layout; visible only for stops flagged as additional.
        if (additionalText != null) {
            if (stop.isAdditionalStop()) {
                additionalText.setVisibility(VISIBLE);
            } else {
                additionalText.setVisibility(GONE);
            }
        }
        // Both platforms are always formatted and set, and only the visibility checks below decide
        // what appears; a changed platform is drawn in the platform-changed color.
        String formatterPlatformArrival = TextFormatter.formatPlatformDescription(getContext(), stop.getArrivalPlatform());
        platformArrival.setText(formatterPlatformArrival);
        if (stop.isArrivalPlatformChanged()) {
            platformArrival.setTextColor(ContextCompat.getColor(getContext(), R.color.haf_platform_changed));
        }
        String formatterPlatformDeparture = TextFormatter.formatPlatformDescription(getContext(), stop.getDeparturePlatform());
        platformDeparture.setText(formatterPlatformDeparture);
        if (stop.isDeparturePlatformChanged()) {
            platformDeparture.setTextColor(ContextCompat.getColor(getContext(), R.color.haf_platform_changed));
        }
        // The arrival platform is hidden when arrival is hidden, when its text is empty, or when
        // both sides show identical text. A stop with platform 3 on both sides therefore shows it
        // once, in the departure slot.
        if (!showArrival || (formatterPlatformDeparture.equals(formatterPlatformArrival) && showArrival && showDeparture) || "".equals(formatterPlatformArrival)) {
            platformArrival.setVisibility(GONE);
        } else {
            platformArrival.setVisibility(VISIBLE);
        }
        if (!showDeparture || ("".equals(formatterPlatformDeparture))) {
            platformDeparture.setVisibility(GONE);
        } else {
            platformDeparture.setVisibility(VISIBLE);
        }

        // Reflects the value last passed to setShowLocationButton.
        ViewUtils.setVisibleOrGone(journeyLocationButton, showLocationButton);

        // Built last, after showDeparture may have been cleared above, so the description matches
        // what is displayed.
        setContentDescription(buildContentDescription());
    }

    /**
     * The upper segment follows arrival and the lower segment follows departure, and both are
     * solid for stopovers. Example: a first stop with showArrival false and showDeparture true
     * gets no upper line, a solid lower line and a big marker.
     */
    private void updatePerlLines() {
        perlView.setColor(color);

        LineStyle upperLineStyle = (stopOver || showArrival) ? LineStyle.SOLID : LineStyle.NONE;
        perlView.setUpperLineStyle(upperLineStyle);

        LineStyle lowerLineStyle = (stopOver || showDeparture) ? LineStyle.SOLID : LineStyle.NONE;
        perlView.setLowerLineStyle(lowerLineStyle);

        perlView.setMarkerStyle(stopOver ? MarkerStyle.SMALL : MarkerStyle.BIG);
    }

    public final PerlView getPerlView() {
        return perlView;
    }

    public final Leg getStop() {
        return stop;
    }

    /**
     * Sets the stop of this journey view.
     *
     * @param stop          Leg object to set
     * @param color         color of the perl line
     * @param showArrival   do we show arrival?
     * @param showDeparture do we show departure?
     * @param stopOver      is it a stopover?
     * @param cancelled     suppresses the cancellation text if true
     * @param lowerAdapter  adapter to lower message list
     * @param upperAdapter  adapter to upper message list
     */
    public final void setStop(Leg stop, int color, boolean showArrival, boolean showDeparture, boolean stopOver, boolean cancelled,
                              BaseDataAdapter<? extends JourneyCollection> lowerAdapter,
                              BaseDataAdapter<? extends JourneyCollection> upperAdapter) {
        // Delegates with showPlatformTimes false.
        setStop(stop, color, showArrival, showDeparture, stopOver, cancelled, false, lowerAdapter, upperAdapter);
    }

    /**
     * Sets the stop of this journey view.
     *
     * @param stop              Leg object to set
     * @param color             color of the perl line
     * @param showArrival       do we show arrival?
     * @param showDeparture     do we show departure?
     * @param stopOver          is it a stopover?
     * @param cancelled         suppresses the cancellation text if true
     * @param showPlatformTimes flag passed on to the content description
     * @param lowerAdapter      adapter to lower message list
     * @param upperAdapter      adapter to upper message list
     */
    public final void setStop(Leg stop, int color, boolean showArrival, boolean showDeparture, boolean stopOver, boolean cancelled, boolean showPlatformTimes,
                              BaseDataAdapter<? extends JourneyCollection> lowerAdapter,
                              BaseDataAdapter<? extends JourneyCollection> upperAdapter) {
        this.stop = stop;
        // Adapters are kept only when their list exists in the inflated layout, so the content
        // description never adds subtitles for a list that is not there.
        this.lowerMessageAdapter = lowerMessageList != null ? lowerAdapter : null;
        this.upperMessageAdapter = upperMessageList != null ? upperAdapter : null;

        // The list receives the caller's adapter as given, which may be null.
        if (lowerMessageList != null) {
            lowerMessageList.setAdapter(lowerAdapter);
        }
        if (upperMessageList != null) {
            upperMessageList.setAdapter(upperAdapter);
        }

        // All flags are stored before the two update steps, which read them from the fields.
        // updatePerlLines runs first and so sees showDeparture before updateViews may clear it.
        this.color = color;
        this.showArrival = showArrival;
        this.showDeparture = showDeparture;
        this.stopOver = stopOver;
        this.cancelled = cancelled;
        this.showPlatformTimes = showPlatformTimes;

        updatePerlLines();
        updateViews();
    }

    /**
     * If the stop is familiar, the familiar style will be applied to time texts and station name of this stop line view.
     *
     * @param isFamiliarStop true if familiar style should be applied
     */
    public void setFamiliarity(boolean isFamiliarStop) {
        // Only true changes anything; passing false leaves any familiar styling from an earlier
        // call in place. Each text view is looked up by id and skipped when the layout lacks it.
        if (isFamiliarStop) {
            if (findViewById(R.id.text_stop_name) != null)
                ViewUtils.setTextStyle(
                        ((TextView) findViewById(R.id.text_stop_name)),
                        R.style.HaCon_Widget_Stop_Name_Familiar
                );

            if (findViewById(R.id.text_departure) != null)
                ViewUtils.setTextStyle(
                        ((TextView) findViewById(R.id.text_departure)),
                        R.style.HaCon_Widget_Stop_Time_Familiar
                );
            if (findViewById(R.id.text_arrival) != null)
                ViewUtils.setTextStyle(
                        ((TextView) findViewById(R.id.text_arrival)),
                        R.style.HaCon_Widget_Stop_Time_Familiar
                );

            // The marker always takes the known-routes color, while a line segment takes it only
            // on a side that is currently shown.
            int knownRoutesColor = ContextCompat.getColor(getContext(), R.color.haf_perl_known_routes);
            getPerlView().setMarkerColor(knownRoutesColor);

            if (showArrival)
                getPerlView().setUpperLineColor(knownRoutesColor);
            if (showDeparture)
                getPerlView().setLowerLineColor(knownRoutesColor);

        }
    }

    public void setShowLocationButton(boolean showLocationButton) {
        // Only stored; updateViews applies it, so call this before setStop.
        this.showLocationButton = showLocationButton;
    }

    /**
     * Shows or hides the bottom divider of this stopline.
     *
     * @param showDivider whether the divider should be displayed or not
     */
    public void setShowBottomDivider(boolean showDivider) {
        // Like the location button flag, this takes effect on the next setStop.
        showBottomDivider = showDivider;
    }

    /**
     * Gets the journey location button.
     *
     * @return view
     */
    @Nullable
    public View getJourneyLocationButton() {
        // Null when the inflated layout has no such button.
        return journeyLocationButton;
    }

    protected int getLayoutId() {
        // Called from the constructor through findViews, before a subclass's own fields are set,
        // so an override must not depend on them. The layout must provide the perl, time, name and
        // platform views, which are used without null checks.
        return R.layout.haf_view_stop_line;
    }

    public void setDelayPosition(DelayPosition position) {
        // When PERL_POSITION_START is off (default on), any requested position is replaced by
        // NEW_LINE; both time views always get the same position.
        if (!AppConfig2.getInstance3().getBoolean("PERL_POSITION_START", true)) {
            position = DelayPosition.NEW_LINE;
        }
        departureTime.setDelayPosition(position);
        arrivalTime.setDelayPosition(position);
    }
}
