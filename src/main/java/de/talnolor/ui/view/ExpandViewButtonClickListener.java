package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;

/**
 * Klappt die ExpandView beim Klick um und reicht den Klick weiter
 */
public abstract class ExpandViewButtonClickListener implements View.OnClickListener {

    protected ExpandView expandView;

    public ExpandViewButtonClickListener(ExpandView expandView) {
        this.expandView = expandView;
    }

    /**
     * Fängt das Klick-Event ab.
     *
     * @param view from where the click action has been emitted.
     */
    @Override
    public void onClick(View view) {
        // The toggle happens first, so isExpanded() passes the new state to onActionClick.
        expandView.toggle();
        // findViewById searches the clicked view and its descendants. It yields null if there is
        // no right action button.
        onActionClick(view.findViewById(R.id.button_right_action), expandView, expandView.isExpanded());
    }

    /**
     * Klick-Event auf die View.
     *
     * @param actionView the right action button inside the clicked view.
     * @param expandView the expanded view.
     * @param isExpanded status of the expanded view.
     */
    public abstract void onActionClick(View actionView, ExpandView expandView, boolean isExpanded);
}
