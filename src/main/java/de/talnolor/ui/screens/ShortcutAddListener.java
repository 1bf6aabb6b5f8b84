/*
 * Handles the shortcut editor's add button: it asks for the shortcut to be pinned and then goes
 * back.
 */
package de.talnolor.ui.screens;

import android.view.View;

class ShortcutAddListener implements View.OnClickListener {

    final ShortcutEditorFragment owner;

    ShortcutAddListener(ShortcutEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.addShortcut();
        // Goes back whether or not pinning was supported, because addShortcut does nothing
        // silently when it is not.
        owner.dispatchBack();
    }
}
