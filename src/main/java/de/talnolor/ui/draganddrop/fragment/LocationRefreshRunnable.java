package de.talnolor.ui.draganddrop.fragment;

/**
 * {@link Runnable} to update the first item of the associated
 * {@link de.talnolor.ui.draganddrop.adapter.DragAndDropAdapter}.
 *
 * @see Runnable
 */
class LocationRefreshRunnable implements Runnable {

    final DragAndDropFragment fragment;

    LocationRefreshRunnable(DragAndDropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Position 0 is the current-position item, and it is redrawn from the holder's updated
        // location.
        fragment.adapter.notifyItemChanged(0);
    }
}
