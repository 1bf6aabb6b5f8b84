/*
 * Lists the saved TakeMeThere items, with an add button. Tapping a row or the add button calls
 * openEditor, which pushes a MapItemEditScreen for that item or for a new one. The view is
 * inflated once and reused. Each applyPendingStyle refreshes the list and enables the add button
 * only while the manager holds fewer items than its maximum.
 */
package de.talnolor.ui.takemethere.edit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ActionMenu;

public class TakeMeThereSettingsScreen extends TalnolorFragment {

    private Button addButton;
    private LocationListAdapter locationAdapter;

    private ViewGroup screenView;
    /**
     * Kept so openEditor and the adapter can reach the host; set in the constructor.
     */
    AppHost appContext;

    void openEditor(TakeMeThereItem item) {
        MapItemEditScreen editScreen = new MapItemEditScreen(appContext, this, item);
        // The new editor receives this screen as its parent, so its actions can return here.
        appContext.getFragmentStackManager().pushFragmentAt(editScreen, this, 7);
    }

    public TakeMeThereSettingsScreen(@NonNull AppHost appContext, TalnolorFragment parentScreen) {
        super(appContext);

        setTitle(appContext.getContext().getString(R.string.haf_takemethere_button_options_title));

        this.appContext = appContext;
        setActionListener(new ActionMenu(this.appContext.getContext(), this.appContext.getFragmentStackManager(), this.appContext, this, parentScreen));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (screenView == null) {
            screenView = (ViewGroup) inflater.inflate(R.layout.haf_screen_takemethere_settings, container, false);

            CustomListView list = screenView.findViewById(R.id.list_takemethere_locations);
            // Created even when the layout has no list, because updateList() calls refresh on it.
            locationAdapter = new LocationListAdapter(this);

            if (list != null) {
                list.setOnItemClickListener(new LocationItemClickListener(this));
                list.setAdapter(locationAdapter);
            }

            addButton = screenView.findViewById(R.id.button_takemethere_add);

            if (addButton != null)
                addButton.setOnClickListener(new AddButtonClickListener(this));

        } else {
            // The kept view may still be attached to an old container, so it is detached before
            // being returned again.
            if (screenView.getParent() != null)
                ((ViewGroup) screenView.getParent()).removeView(screenView);
        }

        return screenView;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        updateList();
    }

    private void updateList() {
        TakeMeThereManager locations = TakeMeThereManager.getInstance();

        // Example: with a maximum of 5, the button is enabled at 4 items and disabled at 5.
        if (addButton != null)
            addButton.setEnabled(locations.getCount() < locations.getMaxItemCount());

        locationAdapter.refresh();
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
