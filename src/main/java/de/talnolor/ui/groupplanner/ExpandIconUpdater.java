/*
 * Posted by ConnectionExpandableView.setExpanded; it sets the right button's icon to the collapse
 * drawable when expanded and the expand drawable when collapsed.
 */
package de.talnolor.ui.groupplanner;

import de.talnolor.android.sbahnberlin.R;

class ExpandIconUpdater implements Runnable {
    final ConnectionExpandableView view;

    final boolean expanded;

    ExpandIconUpdater(ConnectionExpandableView view, boolean expanded) {
        this.view = view;
        this.expanded = expanded;
    }

    @Override
    public void run() {
        view.rightCommandButton.setImageResource(expanded ? R.drawable.haf_connection_collapse : R.drawable.haf_connection_expand);
    }
}
