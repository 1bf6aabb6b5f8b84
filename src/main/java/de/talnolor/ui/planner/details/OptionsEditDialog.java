/*
 * Fragment where the user edits the request options for the next connection search. The options
 * are built from connectionSource's current request parameters. Their view is created once and
 * moved into the layout's stub slot on each onCreateView. saveOptions compacts the vias, writes
 * the request back to the source and reports a change to the optional location listener. When
 * immediate updating is configured, an ItemSelectListener is attached and the options are saved
 * whenever the fragment pauses. Otherwise the accept path goes through onAcceptClicked.
 */
package de.talnolor.ui.planner.details;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionSource;
import de.talnolor.data.request.SearchLocationListener;
import de.talnolor.data.request.SearchLocationMode;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.planner.options.ConnectionOptionType;
import de.talnolor.ui.planner.options.ConnectionOptions;
import de.talnolor.ui.planner.options.OptionsFactory;

/**
 * An options dialog that allows the user to compose the settings for the next journey search.
 */
public class OptionsEditDialog extends TalnolorFragment {

    /**
     * Built only once per fragment and reattached on each view recreation.
     */
    private ViewGroup optionsView;
    private Button saveButton;
    ConnectionSource connectionSource;
    ConnectionOptions options;
    /**
     * May be null, in which case saveOptions skips the change notification.
     */
    private final SearchLocationListener locationListener;
    private TalnolorFragment parentScreen;
    private ConnectionOptionType optionType;

    public OptionsEditDialog(AppHost context,
                             TalnolorFragment parentScreen,
                             ConnectionSource connectionSource,
                             SearchLocationListener locationListener) {
        // Uses the default option type.
        this(context, parentScreen, connectionSource, locationListener, ConnectionOptionType.DEFAULT);
    }

    public OptionsEditDialog(AppHost context,
                             TalnolorFragment parentScreen,
                             ConnectionSource connectionSource,
                             SearchLocationListener locationListener, ConnectionOptionType optionType) {
        super(context);

        this.parentScreen = parentScreen;
        this.locationListener = locationListener;
        setActionListener(new SettingsMenuListener(this));

        this.connectionSource = connectionSource;
        this.optionType = optionType;
        // Built from the source's current parameters. isChanged compares the edited request
        // against the source until saveOptions replaces it there.
        options = OptionsFactory.createOptions(talnolorContext, this,
                connectionSource.getRequestParams(), optionType);
        if (AppConfig2.getInstance3().isOptionsUpdateImmediately()) {
            options.setListener(new ItemSelectListener(this));
        }

        setTitle(options.getTitle());
    }

    /**
     * Initializes a new options fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        // Not attached to parent here; the fragment's returned root is attached by its caller.
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.haf_screen_connection_options, parent, false);

        ViewStub optionsStub = rootView.findViewById(R.id.stub_item_content);
        // Without the stub, the layout gets no options view.
        if (optionsStub != null) {
            // swap the placeholder view with the options view.
            ViewGroup placeholderParent = (ViewGroup) optionsStub.getParent();
            // The stub's index is read before removal so that the options view takes the same
            // position.
            int index = placeholderParent.indexOfChild(optionsStub);
            placeholderParent.removeView(optionsStub);

            if (optionsView == null) {
                optionsView = options.createView(rootView);
            }
            // if there is still a parent, remove the options view before reattaching it.
            if (optionsView.getParent() != null) {
                ((ViewGroup) optionsView.getParent()).removeView(optionsView);
            }

            // Reuses the stub's layout params, which can still be read after the stub is removed.
            placeholderParent.addView(optionsView, index, optionsStub.getLayoutParams());
        }

        saveButton = rootView.findViewById(R.id.button_save);
        // The key defaults to true, so the save button is hidden unless the config sets it to
        // false.
        if (AppConfig2.getInstance3().getBoolean("DISABLE_ACCEPT_IN_OPTIONS", true)) {
            saveButton.setVisibility(View.GONE);
        }

        bindSaveButton();

        return rootView;
    }

    private void bindSaveButton() {
        if (saveButton != null) {
            saveButton.setOnClickListener(new SearchButtonListener(this));
        }
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "tripplanner-options-main");
        // Re-reads the option summaries each time the pending style is applied.
        options.refreshSummaries();
    }

    @Override
    public void markPaused() {
        super.markPaused();
        if (AppConfig2.getInstance3().isOptionsUpdateImmediately()) {
            // save options when the fragment loses focus.
            saveOptions();
        }
    }

    final void onAcceptClicked() {
        // if the accept button is disabled, save the options and go back
        if (AppConfig2.getInstance3().getBoolean("DISABLE_ACCEPT_IN_OPTIONS", true)) {
            // Saving runs before returning, so the parent screen is pushed after the source
            // already holds the new request.
            saveOptions();
            returnToParent();
        } else {
            // With an accept button, nothing is saved on this path. A change asks for confirmation
            // first, and the positive answer goes to DismissOkListener.
            if (isChanged()) {
                confirmDiscard();
            } else {
                returnToParent();
            }
        }
    }

    final void saveOptions() {
        // Change is judged before the vias are compacted, against the request still held by the
        // source.
        boolean changed = isChanged();

        // Compaction runs after the change check, so a difference caused only by compaction does
        // not count as a change.
        options.getRequest().compactVias();

        // store it so it can be reused later.
        connectionSource.setRequestParams(options.getRequest());

        // Without a change nothing is reported, even though the request was still stored.
        if (changed && locationListener != null) {
            // notify that the connection request was updated.
            locationListener.onModeChanged(SearchLocationMode.ANY);
        }
    }

    private boolean isChanged() {
        // Compares hash codes only, so equal hashes count as no change.
        return (this.options.getRequestParams().hashCode() != connectionSource.getRequestParams().hashCode());
    }

    @Override
    @Nullable
    public CharSequence getTitleText() {
        if (getTitle() != null) {
            return getTitle();
        } else {
            return null;
        }
    }

    private void confirmDiscard() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.haf_options_confirm_cancel)
                .setPositiveButton(R.string.haf_yes, new DismissOkListener(this))
                .setNegativeButton(R.string.haf_no, null)
                .show();
    }

    final void returnToParent() {
        // Goes back by pushing the stored parent screen onto the fragment stack.
        talnolorContext.getFragmentStackManager().pushFragmentAt(this.parentScreen, this, 9);
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }

}
