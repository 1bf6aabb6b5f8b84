/*
 * Refreshes the planner's surrounding views from its current request (connection) and result
 * (searchResult): options description, pull-to-refresh enablement, overview header, journey notes,
 * SOT legend, earlier/later/now buttons, matrix paging arrows and the upper message list. The
 * options description, header and SOT legend are rebuilt only when dataChanged is true; the other
 * parts update on every run. After the buttons are set it hands the nav, subscription, P2W and
 * offline parts to the planner, and the matrix arrows are derived from the buttons last.
 */
package de.talnolor.ui.planner.details;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.GroupingMode;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.OptionsSummary;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

/**
 * Updates planner views.
 */
class ViewUpdater implements Runnable {
    final ConnectionOverviewScreen planner;
    /**
     * When false, the options description, header and SOT legend keep their current content.
     */
    final boolean dataChanged;

    ViewUpdater(ConnectionOverviewScreen planner, boolean dataChanged) {
        this.planner = planner;
        this.dataChanged = dataChanged;
    }

    @Override
    public void run() {
        // show option description
        if (planner.optionsDescription != null
                && planner.connection != null && dataChanged) {
            // The description is built from the planner's stored request options, not from the
            // result set.
            OptionsSummary optionsSummary = new OptionsSummary(planner.getContext(), planner.connection);
            CharSequence description = OptionDescriptionView.getDescriptionText(optionsSummary, planner.getContext().getResources());
            planner.optionsDescription.setDescriptionText(description);
            planner.optionsDescription.setVisibility(OptionDescriptionView.getVisibilityForOptions(optionsSummary));
        }
        // Enablement is left as is while a refresh runs; otherwise pull-to-refresh needs to be
        // online, enabled in config and not a direct search.
        if (planner.swipeRefresh != null && !planner.swipeRefresh.isRefreshing()) {
            planner.swipeRefresh.setEnabled(planner.isOnline() && AppConfig2.getInstance3().isPullToRefreshEnabled() && !planner.directSearch);
        }

        if (planner.overviewHeader != null && planner.connection != null && dataChanged) {
            planner.overviewHeader.setData(planner.talnolorContext, planner.connection);
        }
        if (planner.noteText != null) {
            // Notes follow the result on every run: shown with a result, hidden without one.
            if (planner.searchResult != null) {
                planner.noteText.setText(TextFormatter.getJourneyNotesHtml(planner.getContext(), planner.searchResult));
                planner.noteText.setVisibility(View.VISIBLE);
            } else {
                planner.noteText.setVisibility(View.GONE);
            }
        }
        if (planner.sotLegendList != null && dataChanged) {
            // Holds the legend's child count taken before removal starts.
            final int count;
            if (planner.searchResult == null) {
                planner.sotLegendList.setVisibility(View.GONE);
            } else {
                // One flag per ChangeRating value, indexed by ordinal; the rows below read indices
                // 0 to 4 as guaranteed, reachable, no-info, unlikely and impossible, in that
                // order.
                boolean[] usedRatings = new boolean[ChangeRating.values().length];
                boolean hasSot = false;
                // Ratings are collected only for SOT requests or requests with a VN parameter;
                // otherwise hasSot stays false and the legend is hidden. hasSot is set inside the
                // loop, so a result with zero connections also hides it.
                if (planner.searchResult.getRequestOptions().isSotRequest() || planner.searchResult.getRequestOptions().getVnParameter() != null) {
                    for (int i = 0; i < planner.searchResult.getCount(); i++) {
                        // Example: two connections with rating ordinals 1 and 3 give flags false,
                        // true, false, true, false, so two rows follow: reachable, then unlikely.
                        usedRatings[planner.searchResult.getConnection(i).getChangeRating()
                                .ordinal()] = true;
                        hasSot = true;
                    }
                }
                if (hasSot) {
                    planner.sotLegendList.setVisibility(View.VISIBLE);
                    // remove all but first child
                    count = planner.sotLegendList.getChildCount();
                    // Index 1 is removed count minus 1 times so that child 0 stays; example: 4
                    // children give 3 removals, leaving only the first. Counting is done before
                    // removing because the count shrinks each time.
                    for (int i = 1; i < count; i++) {
                        planner.sotLegendList.removeViewAt(1);
                    }
                    // add legend items
                    if (usedRatings[0]) {
                        // Each row is inflated without attaching, filled with text and icon, then
                        // added explicitly; the four rows below repeat this with their own text
                        // and icon.
                        View item = LayoutInflater.from(planner
                                .getContext()).inflate(
                                R.layout.haf_view_sot_legend_item,
                                planner.sotLegendList, false);
                        TextView text = (TextView) item
                                .findViewById(R.id.sot_legend_item_text);
                        text.setText(R.string.haf_sot_legend_guaranteed);
                        ImageView icon = item.findViewById(R.id.icon_sot);
                        icon.setImageResource(R.drawable.haf_sot_change_guaranteed);
                        planner.sotLegendList.addView(item);
                    }
                    if (usedRatings[1]) {
                        View item = LayoutInflater.from(planner
                                .getContext()).inflate(
                                R.layout.haf_view_sot_legend_item,
                                planner.sotLegendList, false);
                        TextView text = (TextView) item
                                .findViewById(R.id.sot_legend_item_text);
                        text.setText(R.string.haf_sot_legend_reachable);
                        ImageView icon = item.findViewById(R.id.icon_sot);
                        icon.setImageResource(R.drawable.haf_sot_change_reachable);
                        planner.sotLegendList.addView(item);
                    }
                    if (usedRatings[2]) {
                        View item = LayoutInflater.from(planner
                                .getContext()).inflate(
                                R.layout.haf_view_sot_legend_item,
                                planner.sotLegendList, false);
                        TextView text = (TextView) item
                                .findViewById(R.id.sot_legend_item_text);
                        text.setText(R.string.haf_sot_legend_noinfo);
                        ImageView icon = item.findViewById(R.id.icon_sot);
                        icon.setImageResource(R.drawable.haf_sot_change_noinfo);
                        planner.sotLegendList.addView(item);
                    }
                    if (usedRatings[3]) {
                        View item = LayoutInflater.from(planner
                                .getContext()).inflate(
                                R.layout.haf_view_sot_legend_item,
                                planner.sotLegendList, false);
                        TextView text = (TextView) item
                                .findViewById(R.id.sot_legend_item_text);
                        text.setText(R.string.haf_sot_legend_unlikely);
                        ImageView icon = item.findViewById(R.id.icon_sot);
                        icon.setImageResource(R.drawable.haf_sot_change_unlikely);
                        planner.sotLegendList.addView(item);
                    }
                    if (usedRatings[4]) {
                        View item = LayoutInflater.from(planner
                                .getContext()).inflate(
                                R.layout.haf_view_sot_legend_item,
                                planner.sotLegendList, false);
                        TextView text = (TextView) item
                                .findViewById(R.id.sot_legend_item_text);
                        text.setText(R.string.haf_sot_legend_impossible);
                        ImageView icon = item.findViewById(R.id.icon_sot);
                        icon.setImageResource(R.drawable.haf_sot_change_impossible);
                        planner.sotLegendList.addView(item);
                    }
                } else {
                    planner.sotLegendList.setVisibility(View.GONE);
                }
            }
        }
        // In expandable-groups mode the paging buttons are hidden instead, and the now button is
        // not changed.
        if (planner.groupingMode != GroupingMode.EXPANDABLE_GROUPS) {
            // Paging buttons need a result and no direct search.
            boolean showButton = !planner.directSearch
                    && planner.searchResult != null;
            ViewUtils.setVisibleOrGone(planner.earlierButton,
                    showButton && planner.searchResult.hasEarlier());
            ViewUtils.setVisibleOrGone(planner.laterButton,
                    showButton && planner.searchResult.hasLater());
            // When the list adapter holds a set, its hasEarlier and hasLater replace the
            // visibility just set from searchResult, without the direct-search or result checks.
            if (planner.listAdapter.getConnection() != null) {
                ConnectionSet2 connection = planner.listAdapter.getConnection();
                ViewUtils.setVisibleOrGone(planner.earlierButton,
                        connection.hasEarlier());
                ViewUtils.setVisibleOrGone(planner.laterButton,
                        connection.hasLater());
            }
            // The now button depends only on showButton, not on the adapter's set.
            ViewUtils.setVisibleOrGone(planner.nowButton, showButton);
        } else {
            ViewUtils.setVisibleOrGone(planner.earlierButton, false);
            ViewUtils.setVisibleOrGone(planner.laterButton, false);
        }

        // These planner updates run after the paging buttons have their final visibility.
        planner.updateNavButtons();
        planner.updateSubscriptionView();
        planner.updateP2wButtons();
        planner.updateOfflineText();
        // is there an easier criteria to decide if matrix is available?
        if (planner.matrixView != null && planner.earlierButton != null && planner.laterButton != null) {
            // Each matrix arrow mirrors its button: shown only when the button is both visible and
            // enabled. Example: the later button visible but disabled while loading
            // (LoadingStateUpdater disables it) hides the later arrow.
            planner.matrixView.setVisibilityEarlier(planner.earlierButton.getVisibility() == View.VISIBLE && planner.earlierButton.isEnabled());
            planner.matrixView.setVisibilityLater(planner.laterButton.getVisibility() == View.VISIBLE && planner.laterButton.isEnabled());
        }
        // The upper message list shows only when its adapter exists and has at least one item.
        ViewUtils.setVisibleOrGone(planner.upperMessageList,
                planner.upperMessageAdapter != null
                        && planner.upperMessageAdapter.getCount() > 0);
    }
}
