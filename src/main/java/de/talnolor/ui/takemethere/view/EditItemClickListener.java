/*
 * Receives the item that an item view asks to have edited.
 */
package de.talnolor.ui.takemethere.view;

import de.talnolor.data.location.TakeMeThereItem;

public interface EditItemClickListener {
    void onEditClick(TakeMeThereItem item);
}
