/*
 * Shows the app's about screen. The constructor attaches the shared action menu, given the parent
 * fragment, and sets the title from resources. onCreateView inflates the data-bound layout and
 * gives it an AppInfoViewModel built from the host context, so the layout fills itself from that
 * model.
 */
package de.talnolor.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenAppInfoBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.viewmodel.AppInfoViewModel;
import de.talnolor.utils.ActionMenu;

public class AppInfoFragment extends TalnolorFragment {

    public AppInfoFragment(AppHost app, TalnolorFragment parent) {
        super(app);

        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, parent));

        setTitle(app.getContext().getResources().getString(R.string.haf_settings_about));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With attachToParent set to false, the fragment framework adds the returned root to the
        // container itself.
        HafScreenAppInfoBinding binding = HafScreenAppInfoBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.setInfo(new AppInfoViewModel(talnolorContext));

        return view;
    }

}
