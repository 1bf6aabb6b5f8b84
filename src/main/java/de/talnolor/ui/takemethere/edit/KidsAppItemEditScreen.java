/*
 * Edits one item in the kids-app layout by binding a KidsAppTakeMeThereItemEditModel and
 * KidsItemEditActions to its view. A null item is replaced by a new one. An item with no location
 * counts as new and is passed to trySave straight from the constructor. The model is told when the
 * screen shows and hides, and the keyboard is hidden on pause.
 */
package de.talnolor.ui.takemethere.edit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenTakemethereItemEditKidsappBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.takemethere.viewmodel.KidsAppTakeMeThereItemEditModel;
import de.talnolor.ui.takemethere.viewmodel.KidsItemEditActions;
import de.talnolor.utils.ContextUtils;

public class KidsAppItemEditScreen extends TalnolorFragment {

    @NonNull
    private final KidsAppTakeMeThereItemEditModel model;

    @NonNull
    final KidsItemEditActions actions;

    private View screenView;

    public KidsAppItemEditScreen(@NonNull AppHost appContext, @Nullable TalnolorFragment parentScreen, @Nullable TakeMeThereItem item) {
        super(appContext);

        if (item == null) {
            item = new TakeMeThereItem();
        }

        // Decided before the model wraps the item, so a new or location-less item triggers trySave
        // below.
        boolean isNew = item.getLocation() == null;

        // The handler is built before actions is assigned; it only reaches actions later, when a
        // menu entry is selected.
        setActionListener(new KidsAppItemEditHandler(this, parentScreen));

        model = new KidsAppTakeMeThereItemEditModel(appContext.getContext(), item);
        actions = new KidsItemEditActions(appContext, model, this, parentScreen);

        if (isNew) {
            actions.trySave();
        }

        // A single space gives the screen a blank title.
        setTitle(" ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound again on every call, not cached as in the other editors
        // here.
        screenView = inflater.inflate(R.layout.haf_screen_takemethere_item_edit_kidsapp, container, false);
        HafScreenTakemethereItemEditKidsappBinding binding = HafScreenTakemethereItemEditKidsappBinding.bind(screenView);
        binding.setModel(model);
        binding.setActions(actions);
        return screenView;
    }

    @Override
    public void applyPendingStyle() {
        model.onShow();
    }

    @Override
    public void markPaused() {
        model.onHide();
        ContextUtils.hideKeyboard(getContext(), screenView);
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
