/*
 * Shows the board options and lets a StationTableOptions controller edit the request read from a
 * BoardRequestListener, writing it back only in applyOptions. The constructor wires the menu
 * listener and the controller, and onCreateView puts the controller's view where a ViewStub sits
 * in the layout. Leaving goes through acceptChanges: depending on a config flag it either applies
 * and leaves, or asks before discarding edits. SaveClickListener, OptionsMenuListener and
 * CancelDialogClickListener call back into the package-private acceptChanges, applyOptions and
 * returnToPrevious.
 */
package de.talnolor.ui.stationtable.screen;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.hybrid.BoardRequestListener;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.stationtable.options.StationTableOptions;

/**
 * Screen for the arrival/departure board options
 */

public class StationTableOptionsFragment extends TalnolorFragment {

    /**
     * Holds the board request. Edits reach it only through applyOptions().
     */
    private BoardRequestListener request;
    /**
     * Container View, created with {@link #optionsController}
     */
    private ViewGroup contentContainer;

    /**
     * Controller to fill the {@link #contentContainer}
     */
    StationTableOptions optionsController;

    /**
     * The screen that returnToPrevious brings back.
     */
    private TalnolorFragment parentScreen;

    private Button saveButton;

    public StationTableOptionsFragment(AppHost appHost, TalnolorFragment parentScreen, BoardRequestListener request) {
        super(appHost);

        this.parentScreen = parentScreen;

        // The menu listener adds its entries to this fragment while it is being constructed.
        setActionListener(new OptionsMenuListener(this));

        setTitle(getContext().getString(R.string.haf_options));

        this.request = request;

        // The controller edits the request read from the listener here. The listener's own request
        // is left unchanged until applyOptions().
        optionsController = new StationTableOptions(talnolorContext, this, request.getRequestParams());

    }

    /**
     * replace the ViewStub with the options controller
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.haf_screen_stationtable_options, container, false);
        ViewStub subViewStub = layout.findViewById(R.id.stub_item_content);

        // Without the stub the controller view is not attached, and only the save button is set
        // up.
        if (subViewStub != null) {
            ViewGroup parent = (ViewGroup) subViewStub.getParent();
            int index = parent.indexOfChild(subViewStub);
            parent.removeView(subViewStub);

            // The controller view is built once and reused when the fragment's view is created
            // again.
            if (contentContainer == null) {
                contentContainer = optionsController.createView(layout);
            }

            // A view can have only one parent, so the reused container is detached from its
            // earlier layout first.
            if (contentContainer.getParent() != null) {
                ((ViewGroup) contentContainer.getParent()).removeView(contentContainer);
            }
            // Inserted at the stub's former index with the stub's layout params, so it takes the
            // stub's place.
            parent.addView(contentContainer, index, subViewStub.getLayoutParams());

        }

        saveButton = layout.findViewById(R.id.button_save);
        // The flag defaults to true, so unless configured otherwise the save button is hidden and
        // leaving the screen applies the edits (see acceptChanges).
        if (AppConfig2.getInstance3().getBoolean("DISABLE_ACCEPT_IN_OPTIONS", true)) {
            saveButton.setVisibility(View.GONE);
        }

        setupSaveButton();


        return layout;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "stationboard-options-main");
        // Refreshes the controller's views each time the pending style is applied.
        optionsController.updateViews();
    }

    private void setupSaveButton() {
        if (saveButton != null) {
            saveButton.setOnClickListener(new SaveClickListener(this));
        }
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }

    /**
     * Example: with the flag unset (default true), edits are applied and the screen closes; with
     * it false and a changed request, the user is asked first; with no change, it just closes.
     */
    final void acceptChanges() {
        if (AppConfig2.getInstance3().getBoolean("DISABLE_ACCEPT_IN_OPTIONS", true)) {
            applyOptions();
            returnToPrevious();
        } else {
            if (hasChanges()) {
                showCancelConfirmation();
            } else {
                returnToPrevious();
            }
        }
    }

    final void applyOptions() {
        request.setRequestParams(optionsController.getRequest());
    }

    // Starts of cancel dialog
    private boolean hasChanges() {
        // Changes are detected by comparing hash codes only, so equal hashes count as no change.
        return (optionsController.getRequest().hashCode() != request.getRequestParams().hashCode());
    }

    private void showCancelConfirmation() {
        // Yes closes through CancelDialogClickListener without applying; No has no listener and
        // only dismisses the dialog, keeping the screen.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.haf_options_confirm_cancel)
                .setPositiveButton(R.string.haf_yes, new CancelDialogClickListener(this))
                .setNegativeButton(R.string.haf_no, null)
                .show();
    }

    // End of cancel dialog

    final void returnToPrevious() {
        // Goes back to the screen passed in as parentScreen.
        talnolorContext.getFragmentStackManager().pushFragmentAt(parentScreen, this, 9);
    }
}
