/*
 * When the what's-new dialog closes, takes the fragment that getFragment(true) returns from the
 * fragment stack and pushes it with itself as the anchor, using code 9, the same code
 * HomeAddressCallback uses after saving.
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

import de.talnolor.fragments.TalnolorFragment;

class WhatsNewDismissListener implements DialogInterface.OnDismissListener {
    final WhatsNewClickListener parent;

    WhatsNewDismissListener(WhatsNewClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        TalnolorFragment app = parent.settingsScreen.talnolorContext.getFragmentStackManager().getFragment(true);
        parent.settingsScreen.talnolorContext.getFragmentStackManager().pushFragmentAt(app, app, 9);
    }
}
