/*
 * Asks the user to confirm before stopping navigation from the banner. Stopping happens only in
 * StopNavigationCallback once the dialog is confirmed.
 */
package de.talnolor.navigation.view;

import android.view.View;

import de.talnolor.navigation.NavigationUtils;

class BannerStopClickListener implements View.OnClickListener {

    final NavigationBannerView banner;

    BannerStopClickListener(NavigationBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        NavigationUtils.showStopDialog(banner.getContext(), false, new StopNavigationCallback(this));
    }


}
