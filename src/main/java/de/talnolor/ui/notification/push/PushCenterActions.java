/*
 * Adds refresh and region-channel menu entries to the push center as AppConfig allows and handles
 * their selection. Any other entry goes to the ActionMenu base.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class PushCenterActions extends ActionMenu {
    final PushCenterFragment owner;

    private MenuEntry refreshAction;
    private MenuEntry manageRegionAction;

    public PushCenterActions(PushCenterFragment owner, AppHost host, TalnolorFragment screen,
                             TalnolorFragment parentScreen) {
        super(host.getContext(), host.getFragmentStackManager(), host, screen, parentScreen);
        this.owner = owner;
        refreshAction = new MenuEntry(owner.getContext().getString(R.string.haf_refresh), MenuEntry.ACTION_TYPE_9,
                2);
        manageRegionAction = new MenuEntry(owner.getContext().getString(R.string.haf_push_manage_region_channels),
                MenuEntry.ACTION_TYPE_1, 3);
        // Refresh is added only when isPushEnabledForFlags(Integer.MAX_VALUE) and
        // isButtonRefreshEnabled both hold. The entry object exists either way, so setRefreshing
        // always has one to change.
        if (AppConfig.getInstance().isPushEnabledForFlags(Integer.MAX_VALUE)
                && AppConfig.getInstance().isButtonRefreshEnabled()) {
            refreshAction.setIconRes(R.drawable.haf_action_refresh);
            owner.addMenuEntry(refreshAction);
        }

        if (AppConfig.getInstance().isPushChannelManagementEnabled()) {
            owner.addMenuEntry(manageRegionAction);
        }
    }

    @Override
    public void onMenuEntrySelected(MenuEntry action, TalnolorFragment screen) {
        // A disabled refresh entry matches neither branch, because the else-if compares by
        // identity with manageRegionAction, so it falls through to the base handler.
        if (action == refreshAction && action.isEnabled()) {
            this.owner.setLoading(true);
            this.owner.pushCenterMain.refresh(true);
        } else if (action == manageRegionAction) {
            // The region channels screen is pushed with this fragment as its parent and flag 7.
            PushChannelsScreen channelsScreen = new PushChannelsScreen(this.owner.talnolorContext, this.owner);
            this.owner.talnolorContext.getFragmentStackManager().pushFragmentAt(channelsScreen, this.owner, 7);
        } else {
            super.onMenuEntrySelected(action, screen);
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        // The argument is stored as the enabled state. PushCenterFragment.setLoading passes
        // !loading, so the entry is disabled while a load runs.
        refreshAction.setEnabled(isRefreshing);
    }
}
