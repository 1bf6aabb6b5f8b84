/*
 * Base for adapters that show one connection section. It holds the context and the current
 * section, and leaves loading, unloading, the items, view tags and section listening to
 * subclasses.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.view.View;

import de.talnolor.data.Connection2;
import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;

public abstract class ConnectionSectionAdapter extends CustomListAdapter {

    protected Context context;
    protected Connection2 section;

    public ConnectionSectionAdapter(Context context, Connection2 section) {
        this.context = context;
        this.section = section;
    }

    /**
     * Only swaps the reference; nothing is reloaded until loadSection is called.
     */
    public void setSection(Connection2 section) {
        this.section = section;
    }

    public abstract Object getHolderTag(final View view);

    public abstract void loadSection();

    public abstract void unloadSection();

    public abstract ValueList<Labeled> getSectionItems();

    public abstract void setSectionListener(SectionListener sectionListener);
}
