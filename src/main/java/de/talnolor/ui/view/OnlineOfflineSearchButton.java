/*
 * Lays out a default search button and, when hybrid search applies, an offline search button and
 * an offline switch, in a compact or regular layout. initView reads the attributes first, because
 * the compact flag picks the layout. It then inflates, looks up the children, applies the text
 * colour, sets the visibilities and wires the listeners. updateButtons derives the visibilities
 * from MainConfig, the global offline switch, AppPreferences and offlineAvailable. It runs again
 * when this view becomes visible or offlineAvailable changes.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppPreferences;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.ViewUtils;

/**
 * Standard search button and offline search button
 */
public class OnlineOfflineSearchButton extends LinearLayout {

    /**
     * Defines if the view is a compact design
     */
    boolean compact;

    /**
     * Defines a color for the default search button text
     */
    int textColor;

    /**
     * Found by tag, not by id, and may be missing from a layout; each use checks for null.
     */
    SwitchCompat offlineCheck;

    /**
     * Group of the offline checkbox elements (icon and text)
     */
    View offlineGroup;

    /**
     * May be missing from a layout; both uses check for null.
     */
    Button offlineSearchButton;

    /**
     * Used in setListeners without a null check, so each layout variant must contain it.
     */
    Button onlineSearchButton;

    /**
     * Wether there is offline data or not.
     * With no offline data, there will be no offline search button
     */
    boolean offlineAvailable;

    /**
     * Listener for search actions
     */
    OnlineOfflineSearchListener searchListener;

    public OnlineOfflineSearchButton(Context context) {
        super(context);
        initView(null);
    }

    public OnlineOfflineSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public OnlineOfflineSearchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Reads the config and preferences again each time this view becomes VISIBLE.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            updateButtons();
        }
    }

    /**
     * Inflates the layout and sets up the views
     */
    private void initView(AttributeSet attrs) {
        readAttributes(attrs);

        setOrientation(HORIZONTAL);

        LayoutInflater.from(getContext()).inflate(compact
                ? R.layout.haf_view_online_offline_search_button_compact
                : R.layout.haf_view_online_offline_search_button, this, true);

        // In the layout editor only the inflated layout is shown; lookups, colouring and listeners
        // are skipped.
        if (isInEditMode()) {
            return;
        }

        offlineCheck = (SwitchCompat) findViewWithTag("id_check_offline");
        offlineGroup = findViewById(R.id.group_check_offline);
        offlineSearchButton = (Button) findViewById(R.id.button_search_offline);
        onlineSearchButton = (Button) findViewById(R.id.button_search_default);
        // TRANSPARENT is the attribute default and means not set, so the layout's own colour
        // stays; a fully transparent text colour cannot be requested this way.
        if (onlineSearchButton != null && textColor != Color.TRANSPARENT) {
            onlineSearchButton.setTextColor(textColor);
        }
        updateButtons();
        setListeners();
    }

    /**
     * Reads custom attributes
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.OnlineOfflineSearchButton, 0, 0);
        try {
            // Attribute index 1 holds the compact flag and index 0 the text colour.
            compact = array.getBoolean(1, false);
            textColor = array.getColor(0, Color.TRANSPARENT);
        } finally {
            array.recycle();
        }
    }

    private void setListeners() {
        if (offlineCheck != null) {
            offlineCheck.setOnCheckedChangeListener(new OnlineOfflineCheckListener(this));
        }

        if (offlineSearchButton != null) {
            offlineSearchButton.setOnClickListener(new OnlineOfflineClickListener(this));
        }

        onlineSearchButton.setOnClickListener(new OnlineOfflineToggleListener(this));
    }

    /**
     * Updates the button visibilities
     */
    private void updateButtons() {
        // Shown only when hybrid search is usable, the global switch is off and offline data
        // exists. With the switch on, this button hides and the switch group shows instead.
        ViewUtils.setVisibleOrGone(offlineSearchButton, isOnlineMode() && !isOfflineSwitchOn() && offlineAvailable);

        if (offlineCheck != null) {
            ViewUtils.setVisibleOrGone(offlineGroup, isOnlineMode() && isOfflineSwitchOn());
            ViewUtils.setVisibleOrGone(offlineCheck, isOnlineMode() && isOfflineSwitchOn());
            // setChecked calls the check listener when the state changes. On the first run from
            // initView no listener is set yet, because setListeners runs afterwards.
            offlineCheck.setChecked(isOfflineChecked());
        }
    }

    /**
     * Sets whether there are any offline routes or not.
     *
     * @param offlineAvailable true if there are offline routes, false otherwise
     */
    public void setOfflineAvailable(boolean offlineAvailable) {
        // Skips the refresh when the value is unchanged.
        if (this.offlineAvailable == offlineAvailable) {
            return; // do nothing
        }
        this.offlineAvailable = offlineAvailable;
        updateButtons();
    }

    /**
     * Returns whether the hybrid search mode is configured and usable
     */
    private boolean isOnlineMode() {
        if (isInEditMode()) {
            return true;
        }
        // Only HYBRID counts. The result then depends on usable offline data if offline data is
        // used, and on hasQueryP2w otherwise.
        if (MainConfig.getInstance2().getSearchMethod() != ConnectionMode.HYBRID) {
            return false;
        }

        return MainConfig.getInstance2().isOfflineDataUsed()
                ? MainConfig.getInstance2().isOfflineDataUsable()
                : MainConfig.getInstance2().hasQueryP2w();
    }

    private boolean isOfflineSwitchOn() {
        if (isInEditMode()) {
            return true;
        }

        return MainConfig.getInstance2().getBoolean("GLOBAL_OFFLINE_SWITCH", false);
    }

    /**
     * True only when hybrid mode is usable, the global switch is on and the preferences say
     * offline; always false in edit mode.
     */
    final boolean isOfflineChecked() {
        if (isInEditMode()) {
            return false;
        }

        return isOnlineMode() &&
                isOfflineSwitchOn() &&
                AppPreferences.getInstance().isOffline();
    }

    public void setOnSearchListener(OnlineOfflineSearchListener listener) {
        this.searchListener = listener;
    }

}
