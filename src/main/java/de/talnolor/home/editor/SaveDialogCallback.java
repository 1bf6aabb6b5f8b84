/*
 * Exit handler for the save-or-discard dialog that finish shows when cancelling with changes. When
 * saveState is true it returns to the page without calling saveModules; otherwise it does nothing.
 */
package de.talnolor.home.editor;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.ExitHandler;

class SaveDialogCallback implements ExitHandler
{
    final HomeScreenEditor editor;
    final TalnolorFragment page;

    SaveDialogCallback(HomeScreenEditor editor, TalnolorFragment page)
    {
        this.editor = editor;
        this.page = page;
    }

    @Override
    public void handleExit(boolean saveState, int requestCode)
    {
        if (saveState)
        {
            editor.talnolorContext.getFragmentStackManager().pushFragmentAt(page, page, 9);
        }
    }
}
