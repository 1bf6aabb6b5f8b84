/*
 * Intercepts the edit screen's current action when the edit model reports complete, changed input:
 * it hides the keyboard and shows a leave or stay dialog instead of the default handling. Choosing
 * leave reaches navigateBack through LeaveConfirmListener. All other entries, and the current
 * action with no pending valid changes, fall through to ActionMenu.
 */
package de.talnolor.emergencycontact.edit;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ContextUtils;

/**
 * Asks the user to confirm leaving when the contact has unsaved valid changes
 */
class UnsavedChangesBackHandler extends ActionMenu {

    final EmergencyContactEditFragment fragment;

    UnsavedChangesBackHandler(EmergencyContactEditFragment fragment, TalnolorFragment host) {
        super(fragment.talnolorContext.getContext(), fragment.talnolorContext.getFragmentStackManager(), fragment.talnolorContext, fragment, host);
        this.fragment = fragment;
    }

    @Override
    public void onMenuEntrySelected(MenuEntry menuEntry, TalnolorFragment host) {

        Boolean complete = fragment.viewModel.getInputComplete().getValue();

        // A null input state counts as no pending changes, so the dialog is skipped.
        if (menuEntry == currentAction && complete != null && complete) {
            ContextUtils.hideKeyboard(fragment.getContext(), fragment.view);

            new AlertDialog.Builder(fragment.getContext())
                    .setMessage(R.string.haf_emergency_ask_leave_without_save)
                    .setPositiveButton(R.string.haf_kids_leave, new LeaveConfirmListener(this))
                    .setNegativeButton(R.string.haf_kids_stay, null)
                    .show();

            return;
        }

        super.onMenuEntrySelected(menuEntry, host);
    }

    /** Leaves the screen without asking, as the base handling does for the cancel entry. */
    void navigateBack() {
        // Calls the base handling directly, bypassing the override above, so the dialog is not
        // shown a second time.
        super.onMenuEntrySelected(cancelAction, screen);
    }
}
