/*
 * Shows an editable connection request at the top and an exchangeable result fragment below it,
 * and exposes the top request as this fragment's request parameters. The constructor registers
 * both child fragments and the loading observers. onCreateView later places them into the layout,
 * choosing the bottom container by the configured grouping mode. setHost swaps the bottom fragment
 * and moves the observers to it, while setScrollEnabled and updateTopScreenScroll keep the top
 * screen's scroll flag in line with the scrollEnabled field. Because updateTopScreenScroll works
 * on the view, a value set before onCreateView takes effect when the view is built.
 */
package de.talnolor.ui.planner.details;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.app.GroupingMode;
import de.talnolor.app.InputTrigger;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.RequestProvider;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;

/**
 * Screen showing the connection request on top and a result screen below.
 */
public class CombinedResultFragment extends TalnolorFragment implements RequestProvider
{
    /**
     * Top screen, created once in createTopScreen and added to the top container in every
     * onCreateView.
     */
    ConnectionRequestScreen resultPresenter;
    /**
     * Current bottom fragment; setHost updates it only after its observer handling, because
     * observeBottomScreen reads the old value.
     */
    TalnolorFragment bottomScreen;

    /**
     * Starts false, so a newly built view sets the scroll flag on the top screen.
     */
    private boolean scrollEnabled;

    /**
     * Set only in onCreateView; it is null before then, so observeBottomScreen skips the click
     * listener.
     */
    View intervalSetupButton;

    @MainThread
    public CombinedResultFragment(AppHost talnolorContext, TalnolorFragment topScreen, TalnolorFragment bottomScreen)
    {
        super(talnolorContext);
        addChildFragment(bottomScreen);
        this.bottomScreen = bottomScreen;
        // The model built here wraps this fragment and the top screen, and it is observed in place
        // of the bottom screen itself; the view does not exist yet, so no button listener is
        // attached.
        PlannerViewModel bottomScreenModel = new ResultViewModel(this, talnolorContext, topScreen);
        observeBottomScreen(bottomScreenModel);
        createTopScreen();
    }

    /**
     * Hides the model's own interval button and observes its interval and loading state with this
     * fragment as owner.
     * The button listener is attached only when intervalSetupButton already exists, which means
     * only after onCreateView.
     */
    private void observeBottomScreen(PlannerViewModel model)
    {

        // Removal uses the bottomScreen field, not the model argument, so in setHost it drops the
        // observers of the screen being replaced.
        if (bottomScreen instanceof PlannerViewModel)
        {
            ((PlannerViewModel) bottomScreen).getFooterLoading().removeObservers(this);
            ((PlannerViewModel) bottomScreen).getHeaderLoading().removeObservers(this);
        }

        model.hideIntervalSetup();

        model.getFooterLoading().observe(this, new IntervalButtonObserver(this));
        model.getHeaderLoading().observe(this, new LoadingObserver(this));

        if (intervalSetupButton != null)
        {
            intervalSetupButton.setOnClickListener(new ConnectionInfoClickListener(this));
        }
    }

    @Override
    public boolean allowsCancel()
    {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.haf_screen_combined_request_result, container, false);

        // In compact style the app bar's elevation is pinned to 0 by a state animator whose empty
        // state set matches every state; StateListAnimator needs API 21, so older devices keep
        // their default elevation.
        if (AppConfig.getInstance().getBoolean("REQUEST_COMPACT_STYLE", false))
        {
            AppBarLayout appBarLayout = view.findViewById(R.id.uplanner_appbarlayout);
            if (appBarLayout != null && Build.VERSION.SDK_INT >= 21)
            {
                StateListAnimator sla = new StateListAnimator();
                sla.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0));
                appBarLayout.setStateListAnimator(sla);
            }
        }

        this.intervalSetupButton = view.findViewById(R.id.button_push_interval_setup_combined);

        // Called again here so that the button found above gets its click listener; the same
        // screen's earlier observers are removed first, so they are not registered twice.
        if (bottomScreen instanceof PlannerViewModel)
        {
            observeBottomScreen((PlannerViewModel) bottomScreen);
        }

        // disallowAddToBackStack keeps this placement out of back navigation, and
        // commitAllowingStateLoss lets the commit run even after state has been saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .disallowAddToBackStack()
                .add(R.id.uplanner_top_screen, resultPresenter);

        if (bottomScreen != null)
        {
            // Tabbed grouping uses the first bottom container and every other mode the second;
            // setHost picks the container the same way.
            if (AppConfig.getInstance().getConnectionGroupMode() == GroupingMode.TABBED_GROUPS)
            {
                transaction.replace(R.id.uplanner_bottom_screen1, bottomScreen);
            }
            else
            {
                transaction.replace(R.id.uplanner_bottom_screen2, bottomScreen);
            }
        }

        transaction.commitAllowingStateLoss();

        // Applies the stored scrollEnabled value to the new view, since getView would still return
        // null at this point.
        updateTopScreenScroll(view);

        return view;
    }

    private void createTopScreen()
    {
        resultPresenter = new ConnectionRequestScreen(this.talnolorContext, InputTrigger.ANY_INPUT);
        resultPresenter.setCallback(this);
        addChildFragment(resultPresenter);
    }

    /**
     * Replaces the bottom screen of this planner.
     *
     * @param noUiscreen new bottom screen
     */
    @MainThread
    public void setHost(TalnolorFragment noUiscreen)
    {
        // Without a view, only the child registration and the field change; onCreateView later
        // places the stored bottomScreen.
        if (getView() != null)
        {
            if (AppConfig.getInstance().getConnectionGroupMode() == GroupingMode.TABBED_GROUPS)
            {
                getChildFragmentManager().beginTransaction()
                        .disallowAddToBackStack()
                        .replace(R.id.uplanner_bottom_screen1, noUiscreen)
                        .commitAllowingStateLoss();
            }
            else
            {
                getChildFragmentManager().beginTransaction()
                        .disallowAddToBackStack()
                        .replace(R.id.uplanner_bottom_screen2, noUiscreen)
                        .commitAllowingStateLoss();
            }
        }

        if (this.bottomScreen != null)
        {
            removeChildFragment(this.bottomScreen);
        }

        addChildFragment(noUiscreen);

        // The field still holds the old screen here, so observeBottomScreen removes its observers.
        if (noUiscreen instanceof PlannerViewModel)
        {
            observeBottomScreen((PlannerViewModel) noUiscreen);
        }

        this.bottomScreen = noUiscreen;
    }

    /**
     * @return the request of the top screen
     */
    public ConnectionRequest buildTopScreenRequest()
    {
        return resultPresenter.buildConnectionRequest();
    }

    /**
     * Sets a new request on the top screen.
     *
     * @param request new values
     */
    public void setRequest(ConnectionRequest request)
    {
        resultPresenter.setConnection(request);
    }

    /**
     * Updates the scroll flag of the top screen: it is cleared when the given value is true and set otherwise.
     *
     * @param scrollEnabled true to clear the scroll flag of the top screen
     */
    public void setScrollEnabled(boolean scrollEnabled)
    {
        this.scrollEnabled = scrollEnabled;
        updateTopScreenScroll(getView());
    }

    private void updateTopScreenScroll(View view)
    {
        if (view == null)
        {
            return;
        }

        View topScreen = view.findViewById(R.id.uplanner_top_screen);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) topScreen.getLayoutParams();
        // Only SCROLL_FLAG_SCROLL is toggled and the other flags are kept: flags SCROLL|SNAP with
        // scrollEnabled true become SNAP alone, and with false SCROLL is added back.
        params.setScrollFlags(scrollEnabled ? (params.getScrollFlags() & ~AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) : (params.getScrollFlags() | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL));
        topScreen.setLayoutParams(params);
    }

    /**
     * The request parameters are the top screen's request, obtained via buildTopScreenRequest.
     */
    @Override
    public RequestParams getRequestParams()
    {
        return buildTopScreenRequest();
    }

    @Override
    public void setRequestParams(RequestParams params)
    {
        // The cast throws ClassCastException for params that are not a ConnectionRequest.
        setRequest((ConnectionRequest) params);
    }
}
