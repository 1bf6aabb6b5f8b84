/*
 * Drawer toggle that keeps the sliding drawer drawn above its siblings, reports each drawer
 * opening to tracking, and redraws the drawer list on every drawer state change.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tracking.TrackingManager;

public class NavigationDrawerManager$MyDrawerToggle extends ActionBarDrawerToggle {

        DrawerLayout drawerLayout;

        public NavigationDrawerManager$MyDrawerToggle(Activity host, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(host, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
            this.drawerLayout = drawerLayout;
        }

        /**
         * Called when a drawer's position changes.
         *
         * @param drawerView The child view that was moved
         * @param slideOffset The new offset of this drawer within its range, from 0-1
         */
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, slideOffset);
            // Moving the sliding drawer to the end of the child order makes it draw above the
            // content during the slide; the layout request that follows lets the new child order
            // take effect.
            drawerLayout.bringChildToFront(drawerView);
            drawerLayout.requestLayout();
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            // Fires once for each completed opening, not while the drawer is still sliding.
            TrackingManager.trackEvent("sidedrawer-displayed");
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
            // The drawer_list view may be absent from this layout, so the null check keeps state
            // changes from failing; when it exists, it is redrawn on every state change.
            View drawerContainer = drawerLayout.findViewById(R.id.drawer_list);
            if (drawerContainer != null) {
                drawerContainer.invalidate();
            }
        }

    }
