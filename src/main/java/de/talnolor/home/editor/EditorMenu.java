/*
 * Supplies the editor's two action entries, a cancel entry and a labelled done entry. Selecting
 * either one calls HomeScreenEditor.finish, with save false for cancel and true for done. The page
 * given to the constructor is passed back to finish as the screen to return to.
 */
package de.talnolor.home.editor;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class EditorMenu extends ActionMenu
{
    final HomeScreenEditor editor;

    /**
     * The cancel entry has an empty label. Selections are matched by reference, so the instances
     * registered with the editor must be the ones compared below.
     */
    private final MenuEntry cancelAction = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);

    private MenuEntry doneAction;
    private TalnolorFragment page;

    public EditorMenu(HomeScreenEditor editor, TalnolorFragment page)
    {
        super(editor.talnolorContext.getContext(), editor.talnolorContext.getFragmentStackManager(), editor.talnolorContext, editor);
        this.editor = editor;
        this.page = page;

        doneAction = new MenuEntry(editor.getContext().getString(R.string.haf_action_done), MenuEntry.ACTION_TYPE_9, 1);
        editor.addMenuEntry(cancelAction);
        editor.addMenuEntry(doneAction);
    }

    @Override
    public void onMenuEntrySelected(MenuEntry me, TalnolorFragment parentPage)
    {
        // The superclass handles every selection first; only after that does the identity check
        // decide whether the editor finishes.
        super.onMenuEntrySelected(me, parentPage);
        if (me == cancelAction)
        {
            editor.finish(page, false);
        }
        else if (me == doneAction)
        {
            editor.finish(page, true);
        }
    }
}
