/*
 * Wraps eight quick action buttons, inflated from a layout, in a flex box and lets callers attach
 * click listeners, set per-button states and choose which buttons appear. Construction reads two
 * styled attributes, a wrap limit and a text-next-to-icon flag, and then inflates the children.
 * updateButtons is the main entry point. It shows or hides each button from a QuickActionConfig,
 * rebuilds the list of shown buttons in a fixed order, and recomputes dividers and row breaks from
 * that list. When the list is empty it hides the whole view.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.flexbox.FlexboxLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget containing all quick action buttons.
 * <p>
 * If you want to hide certain buttons depending on the current context,
 * consider using `QuickActionConfig` and `updateButtons`.
 */
public class QuickactionView extends com.google.android.flexbox.FlexboxLayout {

    /**
     * Each button field comes from findViewById after inflation, so a layout without that id
     * leaves it null. The setters below check for null before touching a button.
     */
    private QuickActionButton pushButton;
    private QuickActionButton exportButton;
    private QuickActionButton calendarButton;
    private QuickActionButton mapButton;
    private QuickActionButton navigateButton;
    private QuickActionButton favoriteButton;
    private QuickActionButton ticketsButton;
    private QuickActionButton wearButton;

    /**
     * Only setPushButtonUnavailable writes this flag and only isPushButtonUnavailable reads it;
     * the button itself keeps no such flag.
     */
    private boolean pushButtonUnavailable;
    /**
     * Button count above which layoutDividers forces a second row. It defaults to
     * Integer.MAX_VALUE when the attribute is absent, so by default every shown button stays on
     * one row.
     */
    private int maxVisibleButtons;

    public QuickactionView(Context context) {
        this(context, null);
    }

    public QuickactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public QuickactionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }

    /**
     * Both attribute-taking constructors call this, and the one-argument constructor delegates
     * with null attrs, so initViews inflates the layout once per instance.
     */
    private void loadAttributes(AttributeSet attrs) {
        // Load attributes
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, de.talnolor.android.sbahnberlin.R.styleable.QuickActionView, 0, 0);

        boolean showTextNextToIcon;
        try {
            // Indices 1 and 0 are positions in the QuickActionView styleable array. The finally
            // block recycles the TypedArray even if a read throws.
            showTextNextToIcon = a.getBoolean(1, false);
            maxVisibleButtons = a.getInt(0, Integer.MAX_VALUE);
        } finally {
            a.recycle();
        }

        // Text beside icons needs both the attribute and the app config switch, which defaults to
        // false. The field is static, so each QuickactionView built later overwrites the shared
        // value.
        textNextToIcon = showTextNextToIcon && AppConfig2.getInstance3().getBoolean("DETAILS_QUICK_ACTION_TEXT_NEXT_TO_ICON", false);

        initViews();
    }

    private void initViews() {
        // With attachToRoot true, the layout's buttons become children of this view, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_quickaction, this, true);

        pushButton = (QuickActionButton) findViewById(R.id.button_push);
        exportButton = (QuickActionButton) findViewById(R.id.button_export);
        calendarButton = (QuickActionButton) findViewById(R.id.button_calendar);
        mapButton = (QuickActionButton) findViewById(R.id.button_map);
        navigateButton = (QuickActionButton) findViewById(R.id.button_start_navigation);
        favoriteButton = (QuickActionButton) findViewById(R.id.button_action_favorite);
        ticketsButton = (QuickActionButton) findViewById(R.id.button_tickets);
        wearButton = (QuickActionButton) findViewById(R.id.button_send_to_wear);
    }

    /**
     * Passes l through unchanged, null included. Each of the other listener setters does the same
     * for its own button.
     */
    public void setPushListener(OnClickListener l) {
        if (pushButton != null) {
            pushButton.setOnClickListener(l);
        }
    }

    public void setExportListener(OnClickListener l) {
        if (exportButton != null) {
            exportButton.setOnClickListener(l);
        }
    }

    public void setCalendarListener(OnClickListener l) {
        if (calendarButton != null) {
            calendarButton.setOnClickListener(l);
        }
    }

    public void setMapListener(OnClickListener l) {
        if (mapButton != null) {
            mapButton.setOnClickListener(l);
        }
    }

    public void setNavigateListener(OnClickListener l) {
        if (navigateButton != null) {
            navigateButton.setOnClickListener(l);
        }
    }

    public void setSaveListener(OnClickListener l) {
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(l);
        }
    }

    public void setTicketListener(OnClickListener l) {
        if (ticketsButton != null) {
            ticketsButton.setOnClickListener(l);
        }
    }

    public void setWearListener(OnClickListener l) {
        if (wearButton != null) {
            wearButton.setOnClickListener(l);
        }
    }

    /**
     * Use this method if you want to configure the visibility of all quick actions buttons.
     *
     * @param config used to configure visibility
     */
    public void updateButtons(QuickActionConfig config) {
        // Visibility is set on each button first. The divider pass below then works only on the
        // buttons the config marks as shown.
        ViewUtils.setVisibleOrGone(navigateButton, config.showNavigate());
        ViewUtils.setVisibleOrGone(mapButton, config.showMap());
        ViewUtils.setVisibleOrGone(exportButton, config.showExport());
        ViewUtils.setVisibleOrGone(calendarButton, config.showCalendar());
        ViewUtils.setVisibleOrGone(favoriteButton, config.showFavorite());
        ViewUtils.setVisibleOrGone(pushButton, config.showPush());
        ViewUtils.setVisibleOrGone(ticketsButton, config.showTickets());
        ViewUtils.setVisibleOrGone(wearButton, config.showWear());

        // The order of this list, not the order of the calls above, decides which button ends the
        // first row and which starts the next.
        List<QuickActionButton> visibleButtons = collectVisibleButtons(config);
        layoutDividers(visibleButtons);

        // Hide the whole view, if no button is visible
        ViewUtils.setVisibleOrGone(this, visibleButtons.size() > 0);
    }

    /**
     * The order is fixed: push, export, calendar, map, navigate, wear, favorite, tickets.
     * layoutDividers picks row breaks by index in this order. If nothing is shown the list is
     * empty.
     */
    private List<QuickActionButton> collectVisibleButtons(QuickActionConfig config) {
        final List<QuickActionButton> buttons = new ArrayList<>();

        if (config.showPush()) buttons.add(pushButton);
        if (config.showExport()) buttons.add(exportButton);
        if (config.showCalendar()) buttons.add(calendarButton);
        if (config.showMap()) buttons.add(mapButton);
        if (config.showNavigate()) buttons.add(navigateButton);
        if (config.showWear()) buttons.add(wearButton);
        if (config.showFavorite()) buttons.add(favoriteButton);
        if (config.showTickets()) buttons.add(ticketsButton);

        return buttons;
    }

    /**
     * Resets every shown button to both dividers and no forced wrap, then removes dividers
     * according to the count. Example: with maxVisibleButtons 4 and six buttons, case 6 wraps
     * before index 3, giving two rows of three. Indices 0 to 2 keep their horizontal dividers and
     * 3 to 5 lose them. Index 2 loses its vertical divider as the end of a row, and index 5 loses
     * it as the last button.
     */
    private void layoutDividers(List<QuickActionButton> buttons) {

        // Give all buttons all dividers for now
        for (QuickActionButton button : buttons) {
            button.setHorizontalDivider(true);
            button.setVerticalDivider(true);
            final FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) button.getLayoutParams();
            // Clearing wrapBefore undoes a break left by an earlier call with a different set of
            // buttons.
            params.setWrapBefore(false);
            button.setLayoutParams(params);
        }

        final int buttonCount = buttons.size();

        // All buttons fit on one row, so none of them keeps a horizontal divider.
        if (buttonCount <= maxVisibleButtons) {
            // Disable horizontal dividers for first row
            for (QuickActionButton button : buttons) {
                button.setHorizontalDivider(false);
            }
        } else {
            // Only counts 5 to 8 get a break. A count above maxVisibleButtons outside that range,
            // such as 3 with a limit of 2, keeps every horizontal divider and gets no forced wrap.
            // Seven and eight both break after four buttons.
            switch (buttonCount) {
                case 5:
                    wrapBeforeButton(buttons, 2);
                    break;
                case 6:
                    wrapBeforeButton(buttons, 3);
                    break;
                case 7:
                    wrapBeforeButton(buttons, 4);
                    break;
                case 8:
                    wrapBeforeButton(buttons, 4);
                    break;
            }
        }

        // The last button never has a vertical divider
        if (buttons.size() > 0) {
            // Runs after the wrap step, so it applies on both paths. buttonCount is non-zero here,
            // so the index is valid.
            buttons.get(buttonCount - 1).setVerticalDivider(false);
        }
    }

    /**
     * Needs wrapStartIndex to be at least 1 and below buttons.size(). The callers pass 2 to 4, and
     * only for lists of 5 to 8 buttons.
     */
    private void wrapBeforeButton(List<QuickActionButton> buttons, int wrapStartIndex) {
        // Set newline on first button (y == 1)
        final QuickActionButton firstButtonInSecondRow = buttons.get(wrapStartIndex);
        final FlexboxLayout.LayoutParams firstButtonInSecondRowParams = (FlexboxLayout.LayoutParams) firstButtonInSecondRow.getLayoutParams();
        // Setting the params again makes the FlexboxLayout pick up the change and request a new
        // layout.
        firstButtonInSecondRowParams.setWrapBefore(true);
        firstButtonInSecondRow.setLayoutParams(firstButtonInSecondRowParams);

        // Disable vertical divider on last button of first row (y == 0)
        buttons.get(wrapStartIndex - 1).setVerticalDivider(false);

        // Disable horizontal divider on second row (y >= 1)
        for (int i = wrapStartIndex; i < buttons.size(); i++) {
            // After this loop, only first-row buttons keep a horizontal divider.
            buttons.get(i).setHorizontalDivider(false);
        }
    }

    public void setPushButtonState(boolean state) {
        if (pushButton != null) {
            pushButton.setSelected(state);
        }
    }

    /**
     * Shares the image with setPushButtonUnavailable, so whichever runs last decides the drawable.
     * This method leaves pushButtonUnavailable unchanged.
     */
    public void setPushButtonInSections(boolean state) {
        if (pushButton != null) {
            pushButton.setImageDrawable(state ? R.drawable.haf_quickaction_section_push : R.drawable.haf_quickaction_push);
        }
    }

    /**
     * The flag is stored even when pushButton is null. Passing false restores the plain push
     * image, not the sections image.
     */
    public void setPushButtonUnavailable(boolean state) {
        pushButtonUnavailable = state;
        if (pushButton != null) {
            pushButton.setImageDrawable(state ? R.drawable.haf_quickaction_push_unavailable : R.drawable.haf_quickaction_push);
        }
    }

    public boolean isPushButtonUnavailable() {
        return pushButtonUnavailable;
    }

    public void setMapButtonEnabled(boolean enabled) {
        if (mapButton != null) {
            mapButton.setEnabled(enabled);
        }
    }

    public void setSaveButtonState(boolean state) {
        if (favoriteButton != null) {
            favoriteButton.setSelected(state);
        }
    }

    public void setNavigateButtonState(boolean state) {
        if (navigateButton != null) {
            navigateButton.setSelected(state);
        }
    }

    /**
     * Public and static, so all instances share it. loadAttributes of the most recently
     * constructed instance sets it.
     */
    public static boolean textNextToIcon = false;
}
