/*
 * Collects the host, the history and an optional LocationMapper, then builds a
 * DragAndDropFragment, which reads these fields directly.
 */
package de.talnolor.ui.draganddrop.fragment;

import de.talnolor.app.AppHost;
import de.talnolor.data.favorites.EntryList;

/**
 * A-la-builder creator for {@link DragAndDropFragment}.
 */
public class DragAndDropFragmentBuilder {

    final AppHost app;

    final EntryList history;

    /**
     * Optional; if it is never set, the fragment ignores all selections.
     */
    LocationMapper listener;

    public DragAndDropFragmentBuilder(AppHost app, EntryList history) {
        this.app = app;
        this.history = history;
    }

    /**
     * Returns this so calls can be chained before build.
     */
    public DragAndDropFragmentBuilder setListener(LocationMapper listener) {
        this.listener = listener;
        return this;
    }

    public DragAndDropFragment build() {
        return new DragAndDropFragment(this);
    }
}
