package de.talnolor.ui.view;

/**
 * Listener that receives a selection of values
 */
public interface SelectionListener {

    /**
     * Callback with the selected values
     *
     * @param selections selected items
     */
    void onItemsSelected(String... selections);
}
