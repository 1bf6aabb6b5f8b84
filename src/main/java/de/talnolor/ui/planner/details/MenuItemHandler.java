/*
 * Action menu of the combined result fragment. On going back it hands the result presenter's
 * current request parameters to the source fragment when that fragment is a
 * ConnectionRequestScreen.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

/**
 * Handles menu options of the combined planner fragment.
 */
class MenuItemHandler extends ActionMenu {
    final CombinedResultFragment owner;
    private final TalnolorFragment item;

    public MenuItemHandler(CombinedResultFragment owner, AppHost host, TalnolorFragment source) {
        super(owner.talnolorContext.getContext(), owner.talnolorContext.getFragmentStackManager(), owner.talnolorContext, owner, source);
        this.owner = owner;
        this.item = source;
    }

    @Override
    protected void goBack() {
        // The parameters are set before the base goBack runs; any other source fragment gets no
        // parameters.
        if (item instanceof ConnectionRequestScreen) {
            ((ConnectionRequestScreen) item).setRequestParams(owner.resultPresenter.getRequestParams());
        }
        super.goBack();
    }
}
