package de.talnolor.ui.view;

/**
 * Updates the content description of the view when notified
 */
class LocationViewRefresher implements LocationViewCallback {
    /**
     * Turns a change notification into a refresh of the content description.
     */
    final LocationView view;

    LocationViewRefresher(LocationView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        this.view.updateContentDescription();
    }
}
