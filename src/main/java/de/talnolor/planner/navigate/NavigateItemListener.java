/*
 * Click handler that the adapter attaches to each page's view model. Expanding is handled on the
 * model itself, and every other action goes to the adapter's current callbacks.
 */
package de.talnolor.planner.navigate;

import android.support.annotation.Nullable;

import de.talnolor.data.Connection;
import de.talnolor.planner.navigate.viewmodels.NavigateClickListener;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;

import java.util.List;

class NavigateItemListener implements NavigateClickListener {

    final NavigateAdapter adapter;
    final NavigateItemViewModel model;

    NavigateItemListener(NavigateAdapter adapter,
                         NavigateItemViewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onExpand(boolean isShowAll) {
        // Inverts the state it is given: when everything is shown it collapses, otherwise it
        // expands.
        model.setExpanded(!isShowAll);
    }

    @Override
    public void onAlternatives(@Nullable List<Connection> alternativeJourneys) {
        // Nothing happens when the fragment has not set callbacks yet or the page has no
        // alternatives list.
        if (adapter.callbacks != null && alternativeJourneys != null) {
            adapter.callbacks.showAlternatives(alternativeJourneys);
        }
    }

    @Override
    public void onPreviousPage() {
        // Callbacks are read at click time, so a later setCallbacks call also applies to pages
        // built earlier.
        if (adapter.callbacks != null) {
            adapter.callbacks.goPrevious();
        }
    }

    @Override
    public void onNextPage() {
        if (adapter.callbacks != null) {
            adapter.callbacks.goNext();
        }
    }

    @Override
    public void onDone() {
        if (adapter.callbacks != null) {
            adapter.callbacks.refresh();
        }
    }
}
