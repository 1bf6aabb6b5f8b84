/*
 * Action menu for the web shop screen. When the fragment's leaveConfirm flag is set, it intercepts
 * the current-action entry and asks yes or no first. A yes answer travels through
 * LeaveDialogClickListener into navigateBack, which runs the base handling for the cancel entry.
 */
package de.talnolor.ticketing.web;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class LeaveConfirmNavigation extends ActionMenu
{
    final WebShopFragment fragment;

    LeaveConfirmNavigation(WebShopFragment fragment, TalnolorFragment f)
    {
        super(fragment.talnolorContext.getContext(), fragment.talnolorContext.getFragmentStackManager(), fragment.talnolorContext, fragment, f);
        this.fragment = fragment;
    }

    @Override
    public void onMenuEntrySelected(MenuEntry entry, TalnolorFragment fragment)
    {
        // Only the currentAction entry is guarded, and only while leaveConfirm is true. Every
        // other entry takes the base path at once.
        if (entry == this.currentAction && this.fragment.leaveConfirm)
        {
            showLeaveDialog();
        }
        else
        {
            super.onMenuEntrySelected(entry, fragment);
        }
    }

    /** Leaves the page without asking, as the base handling does for the cancel entry. */
    void navigateBack()
    {
        super.onMenuEntrySelected(cancelAction, screen);
    }

    private void showLeaveDialog()
    {
        DialogInterface.OnClickListener listener = new LeaveDialogClickListener(this);

        // No has a null listener, so No, Back or an outside tap only closes the dialog and the
        // page stays open.
        new AlertDialog.Builder(this.fragment.getContext())
                .setTitle(this.fragment.title)
                .setMessage(this.fragment.getString(R.string.haf_ticket_leave_dialog_question))
                .setPositiveButton(this.fragment.getString(R.string.haf_yes), listener)
                .setNegativeButton(this.fragment.getString(R.string.haf_no), null)
                .setCancelable(true)
                .show();
    }
}
