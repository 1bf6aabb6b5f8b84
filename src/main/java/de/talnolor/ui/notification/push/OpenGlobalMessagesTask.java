/*
 * Runs two fragment replacements in order: first with the owner's parent screen, then with a new
 * PushCenterFragment tagged push, built with a null second argument.
 */
package de.talnolor.ui.notification.push;

class OpenGlobalMessagesTask implements Runnable
{
    final AboBoardingSelectionFragment owner;

    OpenGlobalMessagesTask(AboBoardingSelectionFragment aboBoardingSelectionFragment)
    {
        super();
        this.owner = aboBoardingSelectionFragment;
    }

    @Override
    public void run()
    {
        owner.talnolorContext.getFragmentStackManager().replaceFragment(owner.parentScreen, owner.parentScreen, null, 9);
        PushCenterFragment pushCenterScreen = new PushCenterFragment(owner.talnolorContext, null);
        owner.talnolorContext.getFragmentStackManager().replaceFragment(pushCenterScreen, null, "push", 12);
    }
}
