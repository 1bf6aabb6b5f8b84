package de.talnolor.ui.bottomnavigation;

import android.content.Context;

/**
 * <p>
 * Use this listener to get informed when user clicks or reselects a tab.
 * </p>
 * <p>Register a callback to be invoked on when an item in this BottomNavigationBar has been clicked</p>
 */
public interface OnTabChangeListener {

    /**
     * This method will be invoked when a tab loses its selection.
     * <p>
     * <i> This method will be invoked after the onTabSelected of the new selected
     * tab is called</i>
     *
     * @param context       Context of your activity or fragment
     * @param tabId         Position of the tab that was selected before.
     */
    void onTabUnselected(Context context, int tabId);

    /**
     * This method will be invoked when a tab gets selected.
     *
     * <i> This method will be invoked before the onTabUnselected of old selected
     * tab is called</i>
     *
     * @param context Context of your activity or fragment
     * @param tabId   Position of the tab that is going to show now.
     */
    void onTabSelected(Context context, int tabId);

    /**
     * This method is invoked when a tab is reselected and therefore no
     * listeners are called for an unselect or select action.
     *
     * @param context Context of your activity or fragment
     * @param tabId   Position of the tab that was reselected.
     */
    void onTabReselected(Context context, int tabId);
}
