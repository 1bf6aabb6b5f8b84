/*
 * Dialog button handler that marks one RSS item as visited and stores it as read, through
 * NewsItemFragment.markVisited.
 */
package de.talnolor.ui.news.fragment;

import android.content.Context;
import android.content.DialogInterface;

import de.talnolor.data.rss.RssItem;

final class MarkVisitedClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final RssItem item;

    MarkVisitedClickListener(Context context, RssItem item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor the button id is used, so any button wired to this handler marks
        // the item.
        NewsItemFragment.markVisited(context, item);
    }

}
