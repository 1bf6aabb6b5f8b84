/*
 * Fragment that uses an existing HomeModuleRssView as its whole content and forwards lifecycle and
 * data changes to it. Pausing hides the view, applying the pending style shows it, and
 * onDataChanged is passed straight through.
 */
package de.talnolor.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;

public class RssModuleScreen extends TalnolorFragment implements DataChangeListener {

    private HomeModuleRssView rssView;

    public RssModuleScreen(AppHost application, HomeModuleRssView view) {
        super(application);
        this.rssView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same view object is returned on every creation, and a view can have only one parent,
        // so it is first detached from any earlier parent.
        if (rssView.getParent() != null) {
            ((ViewGroup) rssView.getParent()).removeView(rssView);
        }
        return rssView;
    }

    public HomeModuleRssView getRssView() {
        return rssView;
    }

    @Override
    public void markPaused() {
        super.markPaused();
        rssView.onHide();
    }

    @Override
    public void onDataChanged() {
        rssView.onDataChanged();
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        // Shown as the home screen shows its modules (HomeModuleAdapter.dispatchStart), so the
        // view hears of synced feeds while its tab shows.
        rssView.onShow();
    }
}
