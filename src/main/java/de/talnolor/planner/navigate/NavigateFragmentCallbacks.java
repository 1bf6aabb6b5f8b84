/*
 * Carries out page callbacks for NavigateFragment through its pager and controller. It shows
 * alternatives in a dialog, steps the pager one page in either direction, and leaves for the main
 * screen.
 */
package de.talnolor.planner.navigate;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection;

import java.util.List;

class NavigateFragmentCallbacks implements NavigateCallbacks {

    final NavigateFragment fragment;

    NavigateFragmentCallbacks(NavigateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showAlternatives(@NonNull List<Connection> alternatives) {
        // Inflated with the fragment root only as the source of layout params (attach false),
        // because the dialog takes the view as its content.
        RecyclerView alternativesView = (RecyclerView) LayoutInflater.from(
                fragment.getContext()).inflate(
                    R.layout.haf_dialog_alternative_journeys,
                    (ViewGroup) fragment.rootView,
                    false
        );
        alternativesView.setAdapter(new AlternativeJourneysAdapter(alternatives));

        new AlertDialog.Builder(fragment.getContext())
                .setTitle(R.string.haf_kids_navigate_dialog_title_alternatives)
                .setView(alternativesView)
                .setPositiveButton(R.string.haf_ok, null)
                .show();
    }

    @Override
    public void goPrevious() {
        // Keeps the pager within 0 to count - 1; on the first page goPrevious does nothing.
        if (fragment.pager.getCurrentItem() > 0) {
            fragment.pager.setCurrentItem(fragment.pager.getCurrentItem() - 1);
        }
    }

    @Override
    public void goNext() {
        // On the last page, where the current item equals count - 1, goNext does nothing.
        if (fragment.pager.getCurrentItem()
                < fragment.pager.getAdapter().getCount() - 1) {
            fragment.pager.setCurrentItem(fragment.pager.getCurrentItem() + 1);
        }
    }

    @Override
    public void refresh() {
        // Reached from the done button; it hands control to the controller's main screen.
        fragment.navigationListener.showMainScreen();
    }
}
