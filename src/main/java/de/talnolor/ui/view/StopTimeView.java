package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.MainConfig;
import de.talnolor.app.RealtimeDisplayMode;
import de.talnolor.data.Leg;
import de.talnolor.utils.TimeDisplayFormatter;

/**
 * View displaying the arrival or departure time of a {@link Leg}.
 */
public class StopTimeView extends AppCompatTextView {

    Leg stop;
    TimeDisplayFormatter textFormatter;
    boolean departure;
    boolean countdownMode;
    private boolean hideDescription;

    private boolean loadingAttributes;
    private RealtimeDisplayMode timeMode;
    private DelayPosition delayPosition = DelayPosition.SAME_LINE;
    private WrapContentWidth wrapContentMode = WrapContentWidth.NORMAL;

    public StopTimeView(Context context) {
        super(context);
        initView(null);
    }

    public StopTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public StopTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only wrap modes other than NORMAL widen the view, and only when the parent does not fix
        // the width exactly.
        if (stop == null || wrapContentMode == WrapContentWidth.NORMAL
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
            return;

        computeMaxWidth();

        // Uses the widest sample text plus padding, so the width does not depend on the current
        // time.
        int width = Math.max(
                cachedWidth + getPaddingLeft() + getPaddingRight(),
                getSuggestedMinimumWidth()
        );

        setMeasuredDimension(width, getMeasuredHeight());
    }

    /**
     * Maximal text width of sample times, independent of the current text. 0 until computed.
     */
    private int cachedWidth;
    private void computeMaxWidth() {
        // 0 means not yet computed. updateText resets the value on every text change.
        if (cachedWidth > 0) return;

        // Sample values go in as the first two buildDisplaySpannable arguments: todayBase and todayBase +
        // 100, for example 1000 and 1100. Both values of the fourth flag are measured and the
        // wider result is kept.
        int todayBase = de.talnolor.utils.ContextUtils.trackingFlag ? 2300 : 1000;
        int widthModifier = 100;

        int partsTime = todayBase + widthModifier;
        boolean withRealtime = wrapContentMode == WrapContentWidth.MAX_APPROX_REAL_TIME;
        cachedWidth = measureWidth(textFormatter.buildDisplaySpannable(todayBase, partsTime, withRealtime, false, 0));
        cachedWidth = Math.max(
                cachedWidth,
                measureWidth(textFormatter.buildDisplaySpannable(todayBase, partsTime, withRealtime, true, 0))
        );

        if (isCountdownMode()) {
            // Countdown mode also measures 0, +MAX_COUNTDOWN_TIME and -MAX_COUNTDOWN_TIME minutes,
            // with the config value defaulting to 20.
            partsTime = MainConfig.getInstance2().getInt("MAX_COUNTDOWN_TIME", 20);

            cachedWidth = Math.max(
                    cachedWidth,
                    measureWidth(textFormatter.buildCountdownSpannable(0, true, true))
            );

            cachedWidth = Math.max(
                    cachedWidth,
                    measureWidth(textFormatter.buildCountdownSpannable(partsTime, true, true))
            );

            cachedWidth = Math.max(
                    cachedWidth,
                    measureWidth(textFormatter.buildCountdownSpannable(-partsTime, true, true))
            );
        }
    }

    private int measureWidth(Spannable text) {
        // A 10000 px layout width keeps the text from wrapping on width, so only explicit line
        // breaks split it. The widest line is truncated to an int.
        StaticLayout staticLayout =
                new StaticLayout(text, getPaint(), 10000, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        float width = 0;
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            width = Math.max(width, staticLayout.getLineWidth(i));
        }

        return (int) width;
    }

    private void initView(AttributeSet attrs) {
        // In the layout editor, SCHEDULED_REAL is used instead of the app config.
        if (!isInEditMode()) {
            timeMode = AppConfig2.getInstance3().getDelayedTimeFormat();
        } else {
            timeMode = RealtimeDisplayMode.SCHEDULED_REAL;
        }

        textFormatter = new TimeDisplayFormatter(getContext());
        textFormatter.setCancelIconRes(R.drawable.haf_ic_rt_cancel);
        textFormatter.setRealIconRes(R.drawable.haf_rt_stboard);

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Without attrs, the formatter keeps the settings it was constructed with.
        if (attrs == null)
            return;

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                de.talnolor.android.sbahnberlin.R.styleable.StopTimeView,
                0, 0
        );

        try {
            // Each setter below calls updateText. While this flag is true, updateText skips the
            // width reset and remeasure. The stop is still null here, so updateText returns early
            // anyway.
            loadingAttributes = true;
            // Styleable indices are used directly: 1 hide description, 2 delay position, 3 delay
            // style, 4 icon size, 5 cancelation, 6 delay, 7 time style, 8 wrap width.
            setDelayPosition(DelayPosition.fromValue(
                    a.getInteger(2, DelayPosition.SAME_LINE.getValue())
            ));
            setWrapContentWidth(WrapContentWidth.fromValue(
                    a.getInteger(8, WrapContentWidth.NORMAL.getValue())
            ));
            setShowDelay(a.getBoolean(6, true));
            setShowCancelation(a.getBoolean(5, true));
            setDelayTextStyleId(a.getResourceId(3, 0));
            setTimeTextStyleId(a.getResourceId(7, 0));
            setIconMaxSize(a.getDimensionPixelSize(4, -1));
            hideDescription = a.getBoolean(1, false);
            loadingAttributes = false;
        } finally {
            a.recycle();
        }
    }

    /**
     * Sets the style of the delayed (secondary) time text
     *
     * @param delayTextStyleId theme style id
     */
    public void setDelayTextStyleId(int delayTextStyleId) {
        // 0 means no style was given, so the formatter keeps its current appearance.
        if (delayTextStyleId > 0) {
            textFormatter.setSecondaryTextAppearance(delayTextStyleId);
        }
    }

    /**
     * Sets the style of the normal (primary) time text
     *
     * @param timeTextStyleId theme style id
     */
    public void setTimeTextStyleId(int timeTextStyleId) {
        if (timeTextStyleId > 0) {
            textFormatter.setTextAppearance(timeTextStyleId);
        }
    }

    /**
     * Sets the maximal icon size for the indicators in pixels
     *
     * @param iconMaxSize maximal size in pixels
     */
    public void setIconMaxSize(int iconMaxSize) {
        // -1 is the unset attribute default and is ignored, while 0 is passed on.
        if (iconMaxSize > -1) {
            textFormatter.setMaxIconSize(iconMaxSize);
        }
    }

    /**
     * Sets the stop for this view, this also defines if the view is showing the arrival or departure time
     *
     * @param stop      the leg which has the time to display
     * @param departure true if the departure time is displayed, else the arrival time
     */
    public void setStop(@NonNull Leg stop, boolean departure) {
        this.stop = stop;
        this.departure = departure;
        updateText();
    }

    /**
     * Sets the stop for this view, keeping the current arrival or departure mode.
     *
     * @param stop the leg which has the time to display
     */
    public void setStop(@NonNull Leg stop) {
        this.stop = stop;
        updateText();
    }

    /**
     * Sets if this view is displaying the departure time if {@code true}, else the arrival time
     *
     * @param departure {@code true} to display departure, {@code false} for arrival
     */
    public void setDeparture(boolean departure) {
        this.departure = departure;
        updateText();
    }

    /**
     * Sets the delay position, which determines if the planned time and delayed time are displayed on the same line
     * (One after the other) or not on the same line (Delay is below planned time) or if it is decided automatically
     * ({@link DelayPosition#AUTO}). Default is {@link DelayPosition#SAME_LINE}
     *
     * @param delayPosition the delay position
     */
    public void setDelayPosition(DelayPosition delayPosition) {
        this.delayPosition = delayPosition;
        // The compact layout follows the resolved same-line decision, which also depends on
        // timeMode.
        textFormatter.setCompactLayout(isDelayOnSameLine());
        updateText();
    }

    /**
     * Sets the wrap content mode to determine if the view should set the width based on the maximum of the longest
     * time text
     *
     * @param wrapContentWidth {@link WrapContentWidth#NORMAL} for normal behaviour,
     *                         {@link WrapContentWidth#MAX_APPROX_REAL_TIME} for taking the maximum approximation text
     */
    public void setWrapContentWidth(WrapContentWidth wrapContentWidth) {
        this.wrapContentMode = wrapContentWidth;
        updateText();
    }

    /**
     * Enables or disables the state, that the delays will be displayed
     *
     * @param showDelay {@code true} to show delays, else {@code false}
     */
    public void setShowDelay(boolean showDelay) {
        textFormatter.setShowDelay(showDelay);
        updateText();
    }

    /**
     * Enables or disables the state, that the cancellation indicator will be displayed
     *
     * @param showCancelation {@code true} to show the indicator, else {@code false}
     */
    public void setShowCancelation(boolean showCancelation) {
        textFormatter.setCancelled(showCancelation);
        updateText();
    }

    /**
     * Sets the color resource for the delay text
     *
     * @param delayColorResource the new color resource
     */
    public void setDelayColorResource(String delayColorResource) {
        textFormatter.setTimeType(delayColorResource);
        updateText();
    }

    /**
     * Sets the delayed time format
     *
     * @param timeMode the display mode for realtime data
     */
    public void setDelayedTimeFormat(RealtimeDisplayMode timeMode) {
        this.timeMode = timeMode;
        textFormatter.setDisplayMode(timeMode);
        textFormatter.setCompactLayout(isDelayOnSameLine());
        updateText();
    }

    /**
     * Sets the countdown mode
     *
     * @param countdownMode {@code true} to enable the countdown mode
     * @param timeBase      time base used while the countdown mode is enabled
     */
    public void setCountdownMode(boolean countdownMode, int timeBase) {
        this.countdownMode = countdownMode;
        // The time base is replaced only when enabling. Disabling keeps the old base.
        if (countdownMode)
            textFormatter.setTimeBase(timeBase);
        updateText();
    }

    /**
     * Gets the state of the countdown mode.
     *
     * @return {@code true} if mode is enabled, else {@code false}
     */
    public boolean isCountdownMode() {
        return countdownMode;
    }

    private boolean isDelayOnSameLine() {
        // AUTO puts the delay on the same line only on wide layouts and only when the mode is not
        // SCHEDULED_REAL.
        return delayPosition == DelayPosition.SAME_LINE ||
                (delayPosition == DelayPosition.AUTO &&
                        de.talnolor.utils.ContextUtils.trackingFlag && timeMode != RealtimeDisplayMode.SCHEDULED_REAL);
    }

    private void updateText() {
        // Nothing is shown until a stop is set.
        if (stop == null)
            return;

        int depTime = departure ? stop.getDepartureTime() : stop.getArrivalTime();
        int depTimeReal = departure ? stop.getRealtimeDeparture() : stop.getRealtimeArrival();
        boolean depTimeRelative = departure ? stop.isRequested() : stop.isReachable();
        boolean realtime = departure ? stop.isRealtime() : stop.hasWarning();
        int depTrack = departure ? stop.getDepartureTimeColor() : stop.getArrivalTimeColor();

        setText(
                isCountdownMode() ?
                        textFormatter.buildTimeSpannable(depTime, depTimeReal, depTimeRelative, realtime, depTrack) :
                        textFormatter.buildDisplaySpannable(depTime, depTimeReal, depTimeRelative, realtime, depTrack)
        );

        if (!loadingAttributes) {
            // reset widths to recalculate them
            cachedWidth = 0;
            // measure(0, 0) passes UNSPECIFIED for both sides, so onMeasure recomputes cachedWidth
            // right away.
            measure(0, 0);
        }

        if (hideDescription) {
            setContentDescription(null);
        } else {
            setContentDescription(
                    isCountdownMode() ?
                            textFormatter.buildAccessibleDescription(depTime, depTimeReal) :
                            textFormatter.buildAccessibleTime(depTime, depTimeReal)

            );
        }
    }

    /**
     * Sets that this view should update with the data in the {@code binder}
     *
     * @param binder the binder containing data relevant to this view
     */
    public void setUpdate(@Nullable StopTimeViewBinder binder) {
        if (binder != null) {
            binder.applyTo(this);
            // Refreshes the text once more after the binder has applied its values.
            updateText();
        }
    }

}
