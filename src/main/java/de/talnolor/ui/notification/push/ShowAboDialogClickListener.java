package de.talnolor.ui.notification.push;

import android.view.View;

class ShowAboDialogClickListener implements View.OnClickListener
{
    final AboBoardingSelectionFragment owner;

    ShowAboDialogClickListener(AboBoardingSelectionFragment aboBoardingSelectionFragment)
    {
        super();
        this.owner = aboBoardingSelectionFragment;
    }

    @Override
    public void onClick(View v)
    {
        // Delegates to the owner, which builds and shows its abo dialog.
        owner.showAboDialog();
    }
}
