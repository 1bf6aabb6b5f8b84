/*
 * Lists SubscriptionEntry items of one type as new SubscriptionEntryView rows, without a footer,
 * and reacts to item clicks. A click first lets the entry handle it and requests a new layout of
 * the row. It then computes the row's offset relative to the list and posts a ScrollToViewRunnable
 * to the main looper so the list can bring the whole row on screen.
 */
package de.talnolor.ui.notification.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.view.SubscriptionEntryView;
import de.talnolor.ui.notification.viewmodel.SubscriptionEntry;
import de.talnolor.ui.view.ItemClickCallback;

import java.util.List;

public class SubscriptionEntryAdapter<T extends SubscriptionEntry> extends CustomListAdapter implements
        ItemClickCallback {

    private final Context context;
    private final List<T> entries;

    public SubscriptionEntryAdapter(Context context, List<T> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return this.entries.size();
    }


    @Override
    public View getView(int position, ViewGroup parent) {

        SubscriptionEntryView subscriptionEntryView = new SubscriptionEntryView(this.context);
        subscriptionEntryView.setEntry(this.entries.get(position));
        return subscriptionEntryView;
    }

    @Nullable
    @Override
    public View getFooterView(ViewGroup parent) {
        // Returns null, as the @Nullable annotation permits, instead of a footer view.
        return null;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        clickEntry(view, position);
        scrollToView(parent, view);
    }

    private void clickEntry(View view, int position) {
        this.entries.get(position).onClick();
        // requestLayout asks for a new measure and layout of the row after the entry's onClick has
        // run.
        view.requestLayout();
    }

    /**
     * if clicked list item is below visible screen area, list is scrolled till list item is
     * visible complete
     **/
    private void scrollToView(ViewGroup list, View view) {

        // get View's position on screen
        int[] coords = new int[2];
        view.getLocationOnScreen(coords);

        // get listview's position on screen
        int[] coordsList = new int[2];
        list.getLocationOnScreen(coordsList);

        // determine difference on coordinate positions
        int absoluteLeft = coords[0] - coordsList[0];
        // Offsets are relative to the list. A row at screen y 900 inside a list at screen y 200
        // gives absoluteTop 700.
        int absoluteTop = coords[1] - coordsList[1];

        // Posting instead of running directly means the row's size is read when the runnable runs,
        // not at click time.
        new Handler(Looper.getMainLooper()).post(new ScrollToViewRunnable(this, absoluteLeft, absoluteTop,
                view, list));
    }
}
