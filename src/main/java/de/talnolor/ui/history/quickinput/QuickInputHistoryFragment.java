/*
 * Provides a tab-host fragment whose content is a quick-input panel used as a standalone view. The
 * superclass inflates the layout passed in the constructor, and onCreateView then finds the panel
 * and gives it the context and this fragment's child fragment manager.
 */
package de.talnolor.ui.history.quickinput;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.screens.TabHostFragment;
import de.talnolor.ui.view.QuickInputPanel;
import de.talnolor.ui.view.ContentType;

public class QuickInputHistoryFragment extends TabHostFragment {
    public QuickInputHistoryFragment(AppHost appHost, TalnolorFragment screen) {
        super (appHost, screen, R.layout.haf_view_quick_input_panel, ContentType.TEXT);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires the view with this id in the inflated layout to be a QuickInputPanel.
        QuickInputPanel qip = (QuickInputPanel) v.findViewById(R.id.tabhost_history);
        qip.setupForStandaloneView(talnolorContext, getChildFragmentManager());
        return v;
    }
}
