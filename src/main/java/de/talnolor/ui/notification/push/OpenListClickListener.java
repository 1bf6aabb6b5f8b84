/*
 * On a click, asks the owning boarding selection fragment to run its showAboDialog method.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class OpenListClickListener implements View.OnClickListener
{
    final AboBoardingSelectionFragment owner;

    OpenListClickListener(AboBoardingSelectionFragment aboBoardingSelectionFragment)
    {
        super();
        this.owner = aboBoardingSelectionFragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.showAboDialog();
    }
}
