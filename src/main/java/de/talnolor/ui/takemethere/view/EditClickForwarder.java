/*
 * Relays edit requests from item views to whichever external edit listener the owning row holds at
 * the time, and does nothing while none is set.
 */
package de.talnolor.ui.takemethere.view;

import de.talnolor.data.location.TakeMeThereItem;

class EditClickForwarder implements EditItemClickListener {
    final TakeMeThereView owner;

    EditClickForwarder(TakeMeThereView view) {
        owner = view;
    }

    @Override
    public void onEditClick(TakeMeThereItem item) {
        if (owner.externalEditListener != null) {
            owner.externalEditListener.onEditClick(item);
        }
    }

}
