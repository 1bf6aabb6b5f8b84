/*
 * Builds the navigation screen: a swipeable pager of step pages with a page indicator, a header
 * text, and the map action menu. onCreateView requires the planner state to already hold a
 * journey, builds the adapter from it, and wires NavigateFragmentCallbacks so page buttons move
 * the pager or leave the screen. Between onStart and onStop a timer refreshes every page once a
 * minute; onStart also refreshes them right away.
 */
package de.talnolor.planner.navigate;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.LiveDataFragment;
import de.talnolor.planner.PlannerController;
import de.talnolor.planner.PlannerViewModels;
import de.talnolor.planner.listbuilder.NavigateListBuilder;
import de.talnolor.ui.view.CirclePageIndicator;
import de.talnolor.utils.DateTimeUtils;

import java.util.Timer;

/**
 * The NavigateFragment renders the user UI for the navigation screen.
 * It's responsibility is to forward user interaction to the navigation listener.
 */
public class NavigateFragment extends LiveDataFragment {

    PlannerController navigationListener;
    NavigateAdapter adapter;
    PlannerViewModels state;
    ViewPager pager;
    private Timer refreshTimer;
    private TextView headerText;
    View rootView;
    /**
     * Passed to MapActionHandler as its current screen, while this fragment is passed as the
     * response target.
     */
    private final TalnolorFragment actionHandler;

    public NavigateFragment(TalnolorFragment actionHandler, PlannerViewModels state,
                            PlannerController navigationListener) {
        this.state = state;
        this.navigationListener = navigationListener;
        this.actionHandler = actionHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(getContext().getResources().getString(R.string.haf_kids_navigate_screen_title));

        setActionListener(new MapActionHandler(this, this, actionHandler));

        rootView = inflater.inflate(R.layout.haf_screen_kids_app_navigate, container, false);
        pager = rootView.findViewById(R.id.navigation_swipe);
        CirclePageIndicator pageIndicator = rootView.findViewById(R.id.navigation_page_indicator);
        headerText = rootView.findViewById(R.id.kidsapp_navigate_text_tmt_header);

        // Fails fast without a journey, because the page list is built from it in the next step.
        if (state.getNavigateViewModel().getJourneyData().getValue() == null) {
            throw new IllegalStateException("connection must not be null");
        }

        adapter = new NavigateAdapter(
                new NavigateListBuilder(
                        getContext(),
                        state.getNavigateViewModel().getJourneyData().getValue()
                )
        );

        pager.setAdapter(adapter);
        pageIndicator.setViewPager(pager);

        // Callbacks are set after the adapter is created; until then NavigateItemListener finds
        // them null and ignores page clicks.
        bindPagerListener();
        bindViewModels();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshTimer = new Timer();
        // The first run waits for the delay from getMillisToNextMinute, and the task then repeats
        // every 60 * 1000 = 60,000 ms.
        refreshTimer.schedule(new RefreshTask(this), DateTimeUtils.getMillisToNextMinute(), 60 * 1000);
        // Refreshes at once so pages are current without waiting for the first timer tick.
        adapter.refreshAll();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled java.util.Timer cannot be scheduled again, so onStart creates a new one on
        // every start.
        refreshTimer.cancel();
        refreshTimer = null;
    }

    private void bindViewModels() {
        bindFormattedText(headerText, state.getNavigateViewModel().getHeaderText());
    }

    private void bindPagerListener() {
        adapter.setCallbacks(new NavigateFragmentCallbacks(this));
    }

}
