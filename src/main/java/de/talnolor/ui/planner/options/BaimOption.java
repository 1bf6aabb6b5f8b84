/*
 * Binds a ComplexButton to the request's BAIM value. The choice lists come from the haf_baim_names
 * and haf_baim_values arrays. The selected value is read from and written to the owner's live
 * request. The default is read from the copy the owner made when it was constructed.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.ui.adapter.SelectionButton;
import de.talnolor.ui.view.ComplexButton;

/**
 * The button to configure the BAIM option
 */
 class BaimOption extends SelectionButton {
    final ConnectionOptions owner;

    BaimOption(ConnectionOptions owner, @NonNull ComplexButton baim) {
        super(owner.context, baim, R.array.haf_baim_names, R.array.haf_baim_values, R.string.haf_option_baim);
        this.owner = owner;
    }

    @Override
    public boolean isSelectable() {
        // The button is hidden unless the CONN_OPTIONS_ENABLE_BAIM config key is true; a missing
        // key counts as false.
        return AppConfig2.getInstance3().getBoolean("CONN_OPTIONS_ENABLE_BAIM", false);
    }

    @Override
    protected int getSelectedValue() {
        return owner.request.getBaim();
    }

    @Override
    protected int getDefaultValue() {
        // The default comes from originalRequest rather than request, so it shows a fresh
        // request's value and not the user's edits.
        return owner.originalRequest.getBaim();
    }

    @Override
    protected void setSelectedValue(int value) {
        owner.request.setBaim(value);
    }
}
