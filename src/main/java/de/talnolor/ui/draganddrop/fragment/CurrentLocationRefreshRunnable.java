package de.talnolor.ui.draganddrop.fragment;

/**
 * {@link Runnable} to refresh the first item of the adapter it is associated with.
 */
class CurrentLocationRefreshRunnable implements Runnable {

    final CurrentLocationHolder holder;

    CurrentLocationRefreshRunnable(CurrentLocationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Position 0 is the current-position item whenever this holder exists.
        holder.fragment.adapter.notifyItemChanged(0);
    }
}
