/*
 * Dialog click handler that removes whatever fragment is currently on top of the host's fragment
 * stack, ignoring the dialog and button pressed.
 */
package de.talnolor.ticketing.action;

import android.content.DialogInterface;

import de.talnolor.app.AppHost;

final class BackClickListener implements DialogInterface.OnClickListener {
    final AppHost owner;

    BackClickListener(AppHost owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.getFragmentStackManager().removeFragment(owner.getFragmentStackManager().getCurrentFragment());
    }
}
