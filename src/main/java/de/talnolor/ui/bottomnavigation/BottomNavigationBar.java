/*
 * Builds a row of tab views from added items and tracks which tab is selected and which one is
 * visually highlighted. Callers add items and set the icon and text-color arrays through the
 * fluent setters, then call rebuild, which creates one FixedBottomNavigationTab per item and
 * resets both indices. Tab clicks and selectTab both go through applySelection, which animates the
 * old and new highlighted tabs and then reports to the single OnTabChangeListener. In external
 * mode the highlight stays on a fixed tab while the selected index follows the requested position.
 */
package de.talnolor.ui.bottomnavigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;

import java.util.ArrayList;

/**
 * A bottom navigation bar offering direct access to primary navigation destinations.
 * Every added {@link BottomNavigationItem} is shown as one tab at the bottom of the screen.
 */
public class BottomNavigationBar extends FrameLayout {

    private static final Interpolator interpolator = new LinearOutSlowInInterpolator();
    private FrameLayout tabContainer;
    private OnTabChangeListener listener;
    private ArrayList<BottomNavigationItem> items = new ArrayList<>();
    /**
     * Items and tab views share indices: after rebuild tabViews.get(i) shows items.get(i), and
     * applySelection relies on this when indexing tabViews by position.
     */
    private ArrayList<BottomNavigationTab> tabViews = new ArrayList<>();
    /**
     * Position last passed to applySelection, or -1 after rebuild or deselectTab; compared with
     * each new position to detect reselection.
     */
    private int selectedIndex = -1;
    private int defaultIndex = -1;
    private int animationDuration = 200;
    private boolean selectionLocked = false;
    private LinearLayout itemContainer;
    private boolean externalMode = false;
    /**
     * Tab highlighted instead of the requested one while externalMode is true.
     */
    private int externalIndex;
    /**
     * The tab that currently shows the selected state, or -1 when none does.
     */
    private int highlightedIndex = -1;
    private String[] labels;
    private ColorStateList[] backgroundTextColors;
    private Drawable[] icons;
    private boolean animateTabs;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.BottomNavigationBar, 0, 0);

        // Reads the first attribute of the BottomNavigationBar styleable, defaulting to true, to
        // decide whether tabs animate on select and deselect.
        animateTabs = typedArray.getBoolean(0, true);
        setAnimationDuration(200);
        // recycle the TypedArray
        typedArray.recycle();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Makes the BottomNavigationBar fill the available horizontal space, inflates its layout
     * and sets the container views.
     */
    private void initViews() {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final View parent = LayoutInflater.from(getContext())
                .inflate(R.layout.haf_bottom_navigation, this, true);

        tabContainer = (FrameLayout) parent.findViewById(R.id.bottom_navigation_container);
        itemContainer = (LinearLayout) parent.findViewById(R.id.bottom_navigation_item_container);
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public BottomNavigationBar setLabels(String[] labels) {
        this.labels = labels;
        return this;
    }

    public BottomNavigationBar setBackgroundTextColors(ColorStateList[] backgroundTextColors) {
        this.backgroundTextColors = backgroundTextColors;
        return this;
    }

    public BottomNavigationBar setIcons(Drawable[] icons) {
        this.icons = icons;
        return this;
    }

    public void rebuild() {

        // Both indices are reset before the old tab views are dropped, so applySelection never
        // deselects a tab from the previous build.
        selectedIndex = -1;
        highlightedIndex = -1;
        tabViews.clear();

        if (items.isEmpty()) return;

        itemContainer.removeAllViews();

        for (BottomNavigationItem item : items) {
            addTab(new FixedBottomNavigationTab(getContext()), item);
        }

        // defaultIndex keeps its initial -1 here, so this branch runs for any tab count and passes
        // -1, which equals the reset selectedIndex and changes nothing.
        if (tabViews.size() > defaultIndex) {
            applySelection(defaultIndex, false, false);
        } else if (!tabViews.isEmpty()) {
            applySelection(0, false, false);
        }
    }

    /**
     * Set listener that gets notified when the selected tab changes.
     *
     * @param listener A listener to get notified which tab was selected.
     */
    public BottomNavigationBar setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Allows to configure animation duration in millis.
     *
     * @param animationDuration Duration in millis that BottomNavigationBar should
     *                          use for animating tab selection changes.
     */
    public BottomNavigationBar setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    /**
     * Public method for controlling BottomNavigationBar from outside.
     *
     * @param position Position that should be selected.
     * @see #selectTab(int, boolean)
     */
    public void selectTab(int position) {
        selectTab(position, true);
    }

    /**
     * Selects the tab at the given position.
     *
     * @param position Position in the list of tabs that should be selected.
     * @param notify   If <code>true</code> listeners will be notified.
     */
    public void selectTab(int position, boolean notify) {
        // Passing notify as forceNotify too means a call with notify true always reports
        // onTabSelected, even for the already selected tab, and never onTabUnselected.
        applySelection(position, notify, notify);
    }

    private void addTab(BottomNavigationTab tab, BottomNavigationItem item) {
        tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The position comes from indexOf, so an item instance added twice gives both tabs the
        // position of its first occurrence.
        tab.setPosition(items.indexOf(item));
        tab.setOnClickListener(new TabClickListener(this));
        tabViews.add(tab);
        bindTab(item, tab, this);
        itemContainer.addView(tab);
    }

    private void bindTab(BottomNavigationItem item,
                         BottomNavigationTab tab, BottomNavigationBar bar) {

        Context context = bar.getContext();
        tab.setLabel(item.getLabel(context));
        tab.setIcon(item.getIcon(context));


        // icons and backgroundTextColors must be set with an entry at every item index before
        // rebuild; a null or shorter array throws here.
        int index = items.indexOf(item);

        // The drawable from icons becomes the whole tab's background, while the item's own icon
        // fills the icon view.
        ViewCompat.setBackground(tab, icons[index]);
        tab.setBackgroundTextColor(backgroundTextColors[index]);
    }

    /**
     * Highlight work runs only when the position changes, but notification runs regardless, which
     * is how reselection reaches the listener. Example: tab 1 highlighted, newSelected 3: tab 1
     * deselects, tab 3 selects, both indices become 3; in external mode with externalIndex 2 and
     * tab 2 highlighted, only selectedIndex moves to 3.
     */
    void applySelection(int newSelected, boolean notify, boolean forceNotify) {
        int oldSelected = selectedIndex;

        if (selectedIndex != newSelected) {

            int highlight = externalMode ? externalIndex : newSelected;
            if (highlightedIndex != highlight) {
                if (highlightedIndex != -1) {
                    tabViews.get(highlightedIndex).deselect(animateTabs, animationDuration);
                }
                if (highlight != -1) {
                    tabViews.get(highlight).select(animateTabs, animationDuration);
                }
                highlightedIndex = highlight;
            }


            selectedIndex = newSelected;
        }

        if (notify) {
            notifyListeners(oldSelected, newSelected, forceNotify);
        }
    }

    public void setExternal(boolean externalMode, int index) {
        this.externalMode = externalMode;
        this.externalIndex = index;
    }

    /**
     * Clears the highlight and resets selectedIndex to -1 without notifying, so the next selection
     * of any tab, even the previous one, counts as a change.
     */
    public void deselectTab() {
        if (highlightedIndex != -1) {
            tabViews.get(highlightedIndex).deselect(animateTabs, animationDuration);
            highlightedIndex = -1;
        }
        selectedIndex = -1;
    }

    /**
     * With forceNotify only onTabSelected fires. Otherwise an unchanged index reports
     * onTabReselected, and a change reports onTabSelected for the new index first, then
     * onTabUnselected for the old one unless it was -1; old 1, new 3 gives onTabSelected(3) then
     * onTabUnselected(1).
     */
    private void notifyListeners(int oldIndex, int newIndex, boolean forceNotify) {

        if (listener != null) {
            if (forceNotify) {
                listener.onTabSelected(getContext(), newIndex);
            } else {
                if (oldIndex == newIndex) {
                    listener.onTabReselected(getContext(), newIndex);
                } else {
                    listener.onTabSelected(getContext(), newIndex);
                    if (oldIndex != -1) {
                        listener.onTabUnselected(getContext(), oldIndex);
                    }
                }
            }
        }
    }
}
