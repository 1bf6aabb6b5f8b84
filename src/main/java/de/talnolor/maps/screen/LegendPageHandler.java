/*
 * Builds the legend menu entry for the network map and opens the legend web page when it is
 * chosen; every other entry goes to the base menu handling. The constructor stores the entry in
 * the map fragment's legendAction, which onMenuAction later compares by identity.
 */
package de.talnolor.maps.screen;

import de.talnolor.fragments.WebPageFragment;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.fragments.WebPageFragment;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ContextUtils;

class LegendPageHandler extends ActionMenu {

    final NetworkMapFragment mapFragment;

    private TalnolorFragment screen;

    LegendPageHandler(NetworkMapFragment mapFragment, AppHost context,
                      TalnolorFragment displayer, TalnolorFragment screen) {
        super(context.getContext(), context.getFragmentStackManager(), context, displayer, screen);
        this.mapFragment = mapFragment;
        this.screen = screen;

        String title = context.getContext().getString(R.string.haf_title_legend_page);
        mapFragment.legendAction = new MenuEntry(title, MenuEntry.ACTION_TYPE_9, 1);
        mapFragment.legendAction.setIconRes(R.drawable.haf_action_info);
    }

    @Override
    public void onMenuAction(MenuEntry entry, TalnolorFragment backTo) {
        // Identity check against the entry made in the constructor; while legendTarget is null,
        // even the legend entry falls through to the base handler.
        if (entry == mapFragment.legendAction && mapFragment.legendTarget != null) {

            String title = mapFragment.getContext().getString(R.string.haf_title_legend_page);
            WebPageFragment screen;

            // The flag only changes which fragment the web page is pushed above and returns to:
            // the screen given at construction, or the map fragment itself.
            if (ContextUtils.trackingFlag) {
                screen = new WebPageFragment(
                        mapFragment.talnolorContext, this.screen, mapFragment.legendTarget, title, false);
                mapFragment.talnolorContext.getFragmentStackManager().pushFragmentAt(
                        screen, this.screen, 7);
            } else {
                screen = new WebPageFragment(
                        mapFragment.talnolorContext, mapFragment, mapFragment.legendTarget, title, false);
                mapFragment.talnolorContext.getFragmentStackManager().pushFragmentAt(
                        screen, mapFragment, 7);
            }
        } else {
            super.onMenuAction(entry, backTo);
        }
    }
}
