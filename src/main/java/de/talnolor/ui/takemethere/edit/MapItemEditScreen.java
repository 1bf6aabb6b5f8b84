/*
 * Edits a TakeMeThere item with an embedded map preview. The item is wrapped in a
 * MapTakeMeThereItemEditModel, which also drives the preview BasicMapScreen.
 * TakeMeThereItemEditActions carries out cancel and contact import, and both objects are bound to
 * the layout. The view is inflated once and reused, but the map fragment is placed into its
 * container again on every onCreateView. The model is notified on show and hide.
 */
package de.talnolor.ui.takemethere.edit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenTakemethereItemEditBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.takemethere.viewmodel.MapTakeMeThereItemEditModel;
import de.talnolor.ui.takemethere.viewmodel.TakeMeThereItemEditActions;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TakeMeThereIcons;

public class MapItemEditScreen extends TalnolorFragment {

    @NonNull
    final TakeMeThereItemEditActions actions;

    @NonNull
    private final MapTakeMeThereItemEditModel model;

    @NonNull
    private final BasicMapScreen mapScreen;

    private View view;

    public MapItemEditScreen(AppHost appContext, TalnolorFragment parentScreen, @NonNull TakeMeThereItem item) {
        super(appContext);

        // Created once per editor and handed to the model, so the same map instance is re-attached
        // on each onCreateView.
        mapScreen = new BasicMapScreen("preview", talnolorContext, this);
        model = new MapTakeMeThereItemEditModel(item, mapScreen, new TakeMeThereIcons(appContext.getContext()));
        actions = new TakeMeThereItemEditActions(appContext, model, this, parentScreen);

        setActionListener(new MapItemActionHandler(this, appContext, parentScreen));
        setTitle(appContext.getContext().getString(R.string.haf_takemethere_edit_title));

        if(ContextUtils.trackingFlag)
            setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.haf_screen_takemethere_item_edit, container, false);
            HafScreenTakemethereItemEditBinding binding = HafScreenTakemethereItemEditBinding.bind(view);
            binding.setModel(model);
            binding.setActions(actions);
        }else {
            // A kept view may still sit in its old container. It is detached first, because a view
            // can have only one parent.
            if(view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
        }

        attachMapScreen();
        return view;
    }

    @Override
    public void applyPendingStyle() {
        model.onShow();
    }

    @Override
    public void markPaused() {
        model.onHide();
        ContextUtils.hideKeyboard(getContext(), view);
    }

    private void attachMapScreen() {
        ViewCompat.setImportantForAccessibility(view.findViewById(R.id.fragment_map), ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // replace puts the stored map screen into fragment_map with no back stack entry.
        // commitAllowingStateLoss lets this run even after state has been saved.
        getChildFragmentManager().beginTransaction()
                .disallowAddToBackStack()
                .replace(R.id.fragment_map, mapScreen)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
