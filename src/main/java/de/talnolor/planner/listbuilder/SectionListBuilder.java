/*
 * Base for builders that turn a connection's sections into a list of row models. The constructor
 * copies the sections once and drops partial walk sections unless SHOW_HIDDEN_FOOTWALKS is set.
 * getItems then starts a new list and calls the subclass's createItem for each kept index, and
 * createItem appends to items. getSection gives bounds-checked access, so subclasses can look at
 * neighbouring sections.
 */
package de.talnolor.planner.listbuilder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.Connection2;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneySection;
import de.talnolor.planner.PlannerComponentFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionListBuilder<T> {
    private final List<JourneySection> sectionList = new ArrayList<>();

    protected Context context;
    @NonNull
    PlannerComponentFactory formatterFactory;

    /**
     * Null until getItems runs; each call replaces it with a new list.
     */
    List<T> items;

    SectionListBuilder(@NonNull Context context, @NonNull Connection2 connection) {
        this.context = context;
        formatterFactory = new PlannerComponentFactory(context);
        addSections(connection);
    }

    @NonNull
    public List<T> getItems() {
        items = new ArrayList<>();
        for (int i = 0; i < sectionList.size(); i++) {
            createItem(i);
        }
        return items;
    }

    /**
     * creates the representation of the section at the given index.
     * @param index
     * the index of the section
     */
    protected abstract void createItem(int index);

    private void addSections(@NonNull Connection2 connection) {
        for (int i = 0; i < connection.getLegCount(); i++) {
            // Non-GIS sections are always kept; GIS sections are kept only when visible.
            if (!(connection.getSection(i) instanceof GisElement) || isSectionVisible((GisElement) connection.getSection(i))) {
                sectionList.add(connection.getSection(i));
            }
        }
    }

    private boolean isSectionVisible(GisElement gisElement) {
        return !gisElement.isPartial() || AppConfig2.getInstance().getBoolean("SHOW_HIDDEN_FOOTWALKS", false);
    }

    protected int sectionCount() {
        return sectionList.size();
    }

    @Nullable
    protected JourneySection getSection(int i) {
        // Indices outside the range, such as i + 1 on the last section or -1, give null instead of
        // throwing.
        if (i >= 0 && i < sectionList.size()) {
            return sectionList.get(i);
        }
        return null;
    }
}
