/*
 * Screen with the my-train title that inflates a fixed empty layout. If the layout contains the
 * call button, that button removes the "trainsearch" fragment stack through
 * TrainSearchClickListener. Like MyTrainFragment, it implements MyTrainMarker.
 */
package de.talnolor.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

public class MyTrainEmptyFragment extends TalnolorFragment implements MyTrainMarker {
    private ViewGroup emptyView;

    public MyTrainEmptyFragment(AppHost host) {
        super(host);
        setActionListener(new ActionMenu(this.talnolorContext.getContext(), this.talnolorContext.getFragmentStackManager(), this.talnolorContext, this, null));
        setTitle(getContext().getString(R.string.haf_nav_title_mytrain));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in emptyView and returned again on later onCreateView calls,
        // so the layout is inflated and the click listener attached only once.
        if (this.emptyView == null) {
            this.emptyView = (ViewGroup) inflater.inflate(R.layout.haf_screen_mytrain_empty, container, false);
            View callButton = this.emptyView.findViewById(R.id.mytrain_call_trainsearch);
            // A layout without the call button still shows; it just offers no action.
            if (callButton != null) {
                callButton.setOnClickListener(new TrainSearchClickListener(this));
            }
        }
        return this.emptyView;
    }
}
