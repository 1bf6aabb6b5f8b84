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
    public void onEntrySelected(MenuEntry entry, TalnolorFragment fragment)
    {
        if (entry == this.currentAction && this.fragment.leaveConfirm)
        {
            showLeaveDialog();
        }
        else
        {
            super.onEntrySelected(entry, fragment);
        }
    }

    private void showLeaveDialog()
    {
        DialogInterface.OnClickListener listener = new LeaveDialogClickListener(this);

        new AlertDialog.Builder(this.fragment.getContext())
                .setTitle(this.fragment.title)
                .setMessage(this.fragment.getString(R.string.haf_ticket_leave_dialog_question))
                .setPositiveButton(this.fragment.getString(R.string.haf_yes), listener)
                .setNegativeButton(this.fragment.getString(R.string.haf_no), null)
                .setCancelable(true)
                .show();
    }
}
