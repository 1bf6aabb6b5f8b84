package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.SearchFillMode;
import de.talnolor.ui.history.actions.TakeMeThereAction;
import de.talnolor.ui.takemethere.view.TakeMeThereView;
import de.talnolor.ui.takemethere.viewmodel.ItemDetailsOpener;

/**
 * View for the "Take me there" function in the home screen. It consists of
 * a TakeMeThereView and an optional target input.
 */
public class HomeModuleTakeMeView extends HomeModuleView implements
        DataChangeListener {

    private TakeMeThereView takeMeView;
    AppHost application;

    public HomeModuleTakeMeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HomeModuleTakeMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleTakeMeView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflateContent(R.layout.haf_view_home_module_takeme);
        takeMeView = (TakeMeThereView) contentView
                .findViewById(R.id.home_module_takeme_view);

        // if enabled: show the target input and handle clicks on it
        View inputTarget = this.contentView.findViewById(R.id.input_target);
        // The target input is shown unless the option is configured false. A layout without the
        // input is skipped entirely.
        if (inputTarget != null
                && AppConfig2.getInstance3().getBoolean(
                "HOME_MODULE_TAKE_ME_SHOW_LOCATION_SEARCH", true)) {
            inputTarget.setOnClickListener(new TakeMeClickListener(this));
            inputTarget.setVisibility(View.VISIBLE);
        } else if (inputTarget != null) {
            inputTarget.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the AppHost of the current TakeMeThere module, sets up the
     * listeners of the TakeMeThereView and refreshes its items.
     */
    public void setApplication(AppHost application) {
        this.application = application;
        // takeMeView is null if the layout lacks it. Then no listener is set, and onDataChanged
        // does nothing either.
        if (takeMeView != null) {
            TakeMeThereAction takeMeThereAction = new TakeMeThereAction(application, SearchFillMode.SEARCH);
            takeMeView.setListener(new TakeMeHistoryCallback(this, takeMeThereAction),
                    new ItemDetailsOpener(application), "homemodule");
            // Items are loaded right after the listeners are attached.
            takeMeView.refreshItems();
        }
    }

    @Override
    public void onDataChanged() {
        if (this.takeMeView != null) {
            this.takeMeView.refreshItems();
        }
    }

}
