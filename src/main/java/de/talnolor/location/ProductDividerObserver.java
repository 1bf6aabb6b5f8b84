/*
 * Shows the product filter bar when the visible-state flag is true and hides it when the flag is
 * false or null. The divider above the product subitems follows the same flag only in some cases.
 */
package de.talnolor.location;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.app.AppConfig2;
import de.talnolor.ui.view.ProductFilterBar;
import de.talnolor.utils.ViewUtils;

class ProductDividerObserver implements Observer<Boolean> {

    final StationTableOverviewFragment fragment;
    final ProductFilterBar bar;
    final View divider;

    ProductDividerObserver(StationTableOverviewFragment fragment, ProductFilterBar bar, View divider) {
        this.fragment = fragment;
        this.bar = bar;
        this.divider = divider;
    }

    @Override
    public void onChanged(@Nullable Boolean visibility) {
        final boolean visible = (visibility != null ? visibility : false);
        ViewUtils.setVisibleOrGone(bar, visible);

        // The divider follows the bar only with a single tab or with station table tabs switched
        // off. In the other case onCreateView already set the divider from the tabs setting, and
        // it stays as it is.
        if (fragment.tabs.size() == 1 || !AppConfig2.getInstance3().isStationTableTabsEnabled()) {
            ViewUtils.setVisibleOrGone(divider, visible);
        }
    }
}
