package de.talnolor.navigation.view;

import android.view.View;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.tracking.TrackingManager;

class BannerTextClickListener implements View.OnClickListener {

    final NavigationBannerView banner;

    BannerTextClickListener(NavigationBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("navigation-banner-pressed");
        // Without a navigation context the tap is only tracked.
        if (banner.navigationContext != null) {
            // Takes the current screen and hands it to the new map screen, so the map takes its
            // place instead of stacking on top.
            TalnolorFragment lastScreen = banner.navigationContext.getFragmentStackManager().getFragment(false);
            banner.navigationContext.getFragmentStackManager().pushFragmentAt(new NavigateMapScreen(banner.navigationContext, lastScreen), lastScreen, 7);
        }
    }
}
