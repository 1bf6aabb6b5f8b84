/*
 * Main-thread step that sets a message as the empty view's text, removes all list items so that
 * text can show, and stops the refresh spinner.
 */
package de.talnolor.ui.screens;

class ShowMessageRunnable implements Runnable {
    final NearbyLocationsScreen screen;
    final CharSequence message;

    ShowMessageRunnable(NearbyLocationsScreen screen, CharSequence charSequence) {
        this.screen = screen;
        message = charSequence;
    }

    @Override
    public void run() {
        screen.emptyView.setText(message);
        screen.adapter.clearItems();
        screen.adapter.notifyDataSetChanged();
        screen.setRefreshing(false);
    }
}
