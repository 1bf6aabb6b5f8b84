package de.talnolor.ui.planner.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;

/**
 * The screen that holds a connection's details on the stack: the ConnectionPage makes it its
 * parent screen, so the stack shows this screen, which shows the page as its child (with the
 * page's title, menu and back). The page calls start() when it starts.
 */
public class LifecycleHelper extends TalnolorFragment {

    final ConnectionPage page;

    LifecycleHelper(ConnectionPage page) {
        super(page.talnolorContext);
        this.page = page;
        addChildFragment(page);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(R.id.fragment_connection_page);
        // Child swaps stay off the back stack, so Back leaves the whole details screen.
        getChildFragmentManager().beginTransaction()
                .disallowAddToBackStack()
                .replace(R.id.fragment_connection_page, page)
                .commitAllowingStateLoss();
        return view;
    }

    /**
     * Back is the page's: its menu's back action leaves this screen.
     */
    @Override
    public boolean dispatchBack() {
        return page.dispatchBack();
    }

    /**
     * Called from the page's onStart.
     */
    void start() {
        page.updateDetails();
    }
}
