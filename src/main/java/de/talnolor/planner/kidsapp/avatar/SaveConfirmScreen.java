/*
 * Replaces the edit screen's action menu so that leaving with an unsaved pending avatar asks
 * first. Only the entry equal to currentAction is intercepted, and only while confirmEnabled is
 * true. A yes restores the confirmed avatar and leaves through navigateBack; a no just closes the
 * dialog.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class SaveConfirmScreen extends ActionMenu {
    final AvatarEditFragment fragment;

    public SaveConfirmScreen(AvatarEditFragment avatarEditFragment,
                             TalnolorFragment currentFragment) {
        super(avatarEditFragment.talnolorContext.getContext(),
                avatarEditFragment.talnolorContext.getFragmentStackManager(),
                avatarEditFragment.talnolorContext,
                avatarEditFragment,
                currentFragment);

        this.fragment = avatarEditFragment;
    }

    @Override
    public void onMenuEntrySelected(MenuEntry entry, TalnolorFragment stackEntry) {
        // getValue may return null, so the value is checked before use.
        Boolean canConfirm = fragment.viewModel.getConfirmEnabled().getValue();

        // ask before leaving with an unsaved selection
        if (entry == this.currentAction && canConfirm != null && canConfirm) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext());

            dialogBuilder.setMessage(R.string.haf_kids_dialog_warning)
                    .setPositiveButton(R.string.haf_yes, new ConfirmDialogListener(this))
                    .setNegativeButton(R.string.haf_no, null)
                    .show();
        } else {
            super.onMenuEntrySelected(entry, stackEntry);
        }
    }

    /**
     * Leaves the screen the way the back entry does, without asking again.
     */
    final void navigateBack() {
        // Calling the superclass directly skips the check above, so the dialog can't reopen.
        super.onMenuEntrySelected(cancelAction, fragment);
    }
}
