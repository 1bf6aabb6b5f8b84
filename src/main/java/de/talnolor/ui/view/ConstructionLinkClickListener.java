/*
 * Click handler bound to one feed item; it opens that item's link through the view that owns the
 * adapter that created it, so each bound row gets its own instance.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.data.rss.RssItem;

class ConstructionLinkClickListener implements View.OnClickListener {
    final ConstructionsAdapter adapter;
    final RssItem item;

    ConstructionLinkClickListener(ConstructionsAdapter adapter, RssItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.openLink(item.getLink());
    }
}
