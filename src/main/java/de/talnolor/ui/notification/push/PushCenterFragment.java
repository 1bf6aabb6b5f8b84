/*
 * Hosts the push center as a tab screen whose tabs come from the PUSH_CENTER_TABS config array,
 * with subscriptions and messages as the two known tab kinds. PushCenterMain loads the data and
 * reports back through the PushCenterView callbacks. Each callback posts a runnable to a
 * main-looper handler, so UI work runs on the main thread whichever thread calls it. Load start
 * sets loading on the menu and the tab screens. A data change ends loading and reloads the visible
 * tab, and an error ends loading and shows a toast.
 */
package de.talnolor.ui.notification.push;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenPushCenterMainBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.notification.viewmodel.PushCenterMain;
import de.talnolor.ui.notification.viewmodel.PushCenterView;
import de.talnolor.ui.view.ContentType;
import de.talnolor.ui.view.TabHostView;

import java.util.ArrayList;
import java.util.List;

public class PushCenterFragment extends TalnolorFragment implements PushCenterView {


    /**
     * Compile-time constants, so they can serve as switch labels. They must match PUSH_CENTER_TABS
     * entries and are read back as tab tags in reloadCurrentTab.
     */
    private final String subscriptionsTag = "SUBSCRIPTIONS";
    private final String messagesTag = "MESSAGES";

    PushCenterMain pushCenterMain;

    private Handler handler;
    private List<TabEntry> tabDefinitions;
    private TabHostView tabHostView;
    private View rootView;
    private SubscriptionsFragment subscriptionsScreen;
    private GlobalMessagesFragment messagesScreen;
    private PushCenterActions actions;


    public PushCenterFragment(AppHost host, TalnolorFragment parentScreen) {
        super(host);
        this.actions = new PushCenterActions(this, talnolorContext, this, parentScreen);
        setActionListener(this.actions);
        pushCenterMain = new PushCenterMain(getContext(), this);
        // Bound to the main looper so every posted runnable touches views on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());

        createTabs();


    }

    private void createTabs() {
        tabDefinitions = new ArrayList<>();
        // Unknown entries are ignored, and a kind missing from the config leaves its fragment
        // field null, which the other methods check. Listing a tag twice replaces the field with
        // the second fragment while both tabs remain.
        for (String item : AppConfig.getInstance().getStringArray("PUSH_CENTER_TABS", "")) {
            switch (item) {
                case subscriptionsTag:
                    subscriptionsScreen = new SubscriptionsFragment(talnolorContext, this,
                            pushCenterMain.getOnRefreshListener());
                    tabDefinitions.add(new TabEntry(subscriptionsTag, R.string.haf_title_push_subscriptions_screen, subscriptionsScreen));
                    break;
                case messagesTag:
                    messagesScreen = new GlobalMessagesFragment(talnolorContext, this, pushCenterMain.getOnRefreshListener());
                    tabDefinitions.add(new TabEntry(messagesTag, R.string.haf_title_push_messages_screen, messagesScreen));
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Root view and binding are built only once and reused when the view is created again. Tab
        // setup and the load below run on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.haf_screen_push_center_main, container, false);
            HafScreenPushCenterMainBinding binding = HafScreenPushCenterMainBinding.bind(rootView);
            binding.setModel(pushCenterMain);

            tabHostView = binding.tabHostViewPushCenter;
        }

        tabHostView.setup(ContentType.TEXT, getChildFragmentManager());
        tabHostView.setTabDefinitions(tabDefinitions);
        // Each view creation starts a load with false, while the menu refresh passes true.
        pushCenterMain.refresh(false);

        return rootView;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "push-center-main");
    }

    /**
     * Only the subscriptions tab is told about the changed connection, and only when that tab was
     * configured.
     */
    public void onChannelChanged(String requestId, ConnectionOptions newConnection,
                                 TalnolorFragment calledForm) {
        if (this.subscriptionsScreen != null) {
            subscriptionsScreen.showConnection(requestId, newConnection);
        }
    }

    @Override
    public void onLoadStarted() {
        // Loading state is set through the handler because this callback may come from a non-UI
        // thread.
        handler.post(new ShowLoadingRunnable(this));
    }

    void setLoading(boolean loading) {
        // Inverted for the menu: loading true disables the refresh entry.
        this.actions.setRefreshing(!loading);
        if (this.subscriptionsScreen != null) {
            subscriptionsScreen.setRefreshing(loading);
        }
        if (this.messagesScreen != null) {
            messagesScreen.setRefreshing(loading);
        }
    }

    @Override
    public void onDataChanged() {
        // HideLoadingRunnable ends loading and then reloads the tab that is currently shown.
        handler.post(new HideLoadingRunnable(this));
    }

    final void reloadCurrentTab() {
        // decide which reload method to call based on current tab name
        if (tabHostView != null && tabHostView.getCurrentTabTag() != null) {
            // A tab tag only exists if its fragment was created in createTabs, so the matching field
            // is not null here.
            switch (tabHostView.getCurrentTabTag()) {
                case subscriptionsTag:
                    subscriptionsScreen.reload();
                    break;
                case messagesTag:
                    messagesScreen.reload();
                    break;
            }
        }
    }

    @Override
    public void showError(String message) {
        // Posted like the other callbacks. The runnable also ends loading for this fragment before
        // showing the toast.
        handler.post(new ShowErrorRunnable(this, message));
    }
}
