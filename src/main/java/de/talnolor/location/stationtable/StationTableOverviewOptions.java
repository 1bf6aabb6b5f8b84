/*
 * Options panel for the station table with two radio pairs, countdown versus times and line versus
 * chrono, and a product filter bar for product flags. On construction the layout is inflated into
 * this TableLayout and its views are bound and given listeners. The radio buttons are then set
 * from countdownSelected and lineSelected. Filter selection changes reach the listener set with
 * setOnSelectionChangedListener through CheckedProductsListener.
 */
package de.talnolor.location.stationtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.view.ProductFilterBar;
import de.talnolor.ui.view.ProductFilterIndexListener;
import de.talnolor.utils.ViewUtils;

public class StationTableOverviewOptions extends TableLayout {

    View blackBackground;
    RadioButton countdownButton;
    RadioButton timesButton;
    RadioButton lineButton;
    RadioButton chronoButton;

    ProductFilterBar productFilter;

    LinearLayout transportsLayout;

    OptionsCallback callback;

    /**
     * Chooses which button of the first pair is checked; it starts false, so times is checked
     * after construction.
     */
    boolean countdownSelected;

    /**
     * Chooses which button of the second pair is checked; it starts false, so chrono is checked
     * after construction.
     */
    boolean lineSelected;

    /**
     * Receives filter flag changes through CheckedProductsListener and may stay null.
     */
    ProductFilterIndexListener selectionListener;

    public StationTableOverviewOptions(Context context) {
        super(context);
        initView();
    }

    public StationTableOverviewOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * STATIONTABLE_FILTER_VERTICAL, default false, selects the vertical product layout. Listeners
     * are attached before updateRadioButtons, so its initial setChecked calls reach them for any
     * button whose state they change.
     */
    private void initView() {
        int layoutRes = AppConfig2.getInstance3().getBoolean("STATIONTABLE_FILTER_VERTICAL", false) ?
                R.layout.haf_view_stationtable_overview_options_prods_vertical :
                R.layout.haf_view_stationtable_overview_options;
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        bindViews();
        bindListeners();
        updateRadioButtons();
    }

    /**
     * opts_blackbg must exist in every layout used, because its touch listener is set without a
     * check; opts_blackbg2 and the transports row may be absent.
     */
    private void bindViews() {
        blackBackground = findViewById(R.id.opts_blackbg);
        blackBackground.setOnTouchListener(new OptionsOutsideTouchListener(this));
        View halfTransparentLayout = findViewById(R.id.opts_blackbg2);
        if (halfTransparentLayout != null) {
            halfTransparentLayout.setOnTouchListener(new OptionsBackgroundTouchListener(this));
        }
        countdownButton = findViewById(R.id.opts_countdown);
        timesButton = findViewById(R.id.opts_times);
        lineButton = findViewById(R.id.opts_line);
        chronoButton = findViewById(R.id.opts_chrono);
        transportsLayout = findViewById(R.id.opts_transports_layout);
        productFilter = findViewById(R.id.check_products_filter);
    }

    /**
     * Each radio button and the filter bar get a listener here, so each must be present in the
     * inflated layout.
     */
    private void bindListeners() {
        countdownButton.setOnCheckedChangeListener(new FirstModeCheckListener(this));
        timesButton.setOnCheckedChangeListener(new SecondModeCheckListener(this));
        lineButton.setOnCheckedChangeListener(new ThirdModeCheckListener(this));
        chronoButton.setOnCheckedChangeListener(new FourthModeCheckListener(this));
        productFilter.setSelectionChangedListener(new CheckedProductsListener(this));
        productFilter.setOnItemClickListener(new SmartFilterClickListener(this));
    }

    public void setCountdownVisibility(boolean visible) {
        ViewUtils.setVisibleOrGone(findViewById(R.id.opts_time_layout), visible);
    }

    public void setGroupVisibilty(boolean visible) {
        ViewUtils.setVisibleOrGone(findViewById(R.id.opts_grouping_layout), visible);
    }

    /**
     * Ignored when the layout has no transports row.
     */
    public void setProductFilterVisibilty(boolean visible) {
        if (transportsLayout != null) {
            ViewUtils.setVisibleOrGone(transportsLayout, visible);
        }
    }

    /**
     * Each pair is written together so that exactly one button of each is checked. For example,
     * selectLine leaves line checked and chrono unchecked, and does not touch the countdown pair.
     */
    private void updateRadioButtons() {
        countdownButton.setChecked(countdownSelected);
        timesButton.setChecked(!countdownSelected);

        lineButton.setChecked(lineSelected);
        chronoButton.setChecked(!lineSelected);
    }

    public void selectCountdown() {
        countdownSelected = true;
        updateRadioButtons();
    }

    public void selectTimes() {
        countdownSelected = false;
        updateRadioButtons();
    }

    public void selectLine() {
        lineSelected = true;
        updateRadioButtons();
    }

    public void selectChrono() {
        lineSelected = false;
        updateRadioButtons();
    }

    public void setCallback(OptionsCallback callback) {
        this.callback = callback;
    }

    public void setOnSelectionChangedListener(ProductFilterIndexListener listener) {
        selectionListener = listener;
    }

    /**
     * Does nothing when the layout has no filter bar.
     */
    public void setAvailableProducts(int available, int emptySelection) {
        if (productFilter != null) {
            productFilter.setAvailableProducts(available, emptySelection);
        }
    }

    /**
     * Returns early when the flags already match, such as 6 over a current 6, so the bar is only
     * updated on a real change.
     */
    public void setSelectedProducts(int selectedFlags) {
        if (selectedFlags == productFilter.getSelectedProducts()) {
            return;
        }
        this.productFilter.setSelectedProducts(selectedFlags);
    }
}
