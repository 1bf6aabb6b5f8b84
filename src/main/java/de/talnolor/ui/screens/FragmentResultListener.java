/*
 * Adds a menu entry to the search fragment and reacts when that entry is chosen. In auto-select
 * mode it reports a null result to the caller; otherwise it pushes the host fragment.
 */
package de.talnolor.ui.screens;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;

class FragmentResultListener implements MenuActionListener {

    final LocationSearchFragment fragment;

    private TalnolorFragment host;
    private MenuEntry resultKey;

    public FragmentResultListener(LocationSearchFragment fragment, TalnolorFragment host) {
        this.fragment = fragment;
        this.host = host;
        /*
         * menu entry whose action leaves the search
         */
        this.resultKey = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);

        fragment.addMenuEntry(resultKey);
    }

    @Override
    public void onMenuAction(MenuEntry menuEntry, TalnolorFragment caller) {
        // Identity check: only the entry instance created in the constructor triggers this, not an
        // equal one.
        if (menuEntry == resultKey) {
            if (fragment.params.autoSelect) {
                fragment.params.callback.onResult(null, fragment.params.requestCode);
            } else {
                fragment.requireNavigator().pushFragmentAt(host, host, 9);
            }
        }
    }
}
