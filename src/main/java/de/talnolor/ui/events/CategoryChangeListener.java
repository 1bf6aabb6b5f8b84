/*
 * Callback that receives the full list of categories now selected in a filter.
 */
package de.talnolor.ui.events;

import java.util.List;

public interface CategoryChangeListener {
    void onCategoriesChanged(List<String> categories);
}
