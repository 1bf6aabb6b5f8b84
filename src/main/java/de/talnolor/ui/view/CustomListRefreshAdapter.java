package de.talnolor.ui.view;

/**
 * Internal implementation of {@link ListUpdateListener} used by
 * {@link CustomListView}.
 */
class CustomListRefreshAdapter implements ListUpdateListener {
    final CustomListView listView;

    CustomListRefreshAdapter(CustomListView listView) {
        this.listView = listView;
    }

    @Override
    public void onUpdate() {
        // Any list update only schedules a refresh on the owning list view.
        listView.scheduleRefresh();
    }
}
