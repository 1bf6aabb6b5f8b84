/*
 * Supplies feed items to a RecyclerView and reads them from the owning view's feed field on every
 * bind and count. Each row shows the item's line name, tinted with the item's colour when one
 * parses, and its description, and tapping the name opens the item link. A null feed counts as
 * zero items and binds nothing, so the owner can swap feeds and simply call notifyDataSetChanged.
 */
package de.talnolor.ui.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssItem;

class ConstructionsAdapter extends RecyclerView.Adapter {
    final ConstructionsFeedView owner;

    ConstructionsAdapter(ConstructionsFeedView owner) {
        this.owner = owner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The cast holds because onCreateViewHolder only ever returns LineInfoViewHolder
        // instances.
        bindLineHolder((LineInfoViewHolder) viewHolder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLineHolder(parent, viewType);
    }

    public LineInfoViewHolder createLineHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_rss_line_ext, parent, false);
        return new LineInfoViewHolder(this, v);
    }

    public void bindLineHolder(final LineInfoViewHolder holder, int position) {
        RssItem item = null;
        if (this.owner.feed != null) {
            // Guarding against a null feed keeps binding consistent with getItemCount, which
            // reports zero in that case.
            item = this.owner.feed.getItem(position);
        }
        if (item != null) {
            holder.lineNameView.setText(item.getLineName());
            if (!TextUtils.isEmpty(item.getLineColor())) {
                // A colour string that Color.parseColor rejects throws IllegalArgumentException;
                // it is swallowed, so the row keeps whatever tint it already had.
                try {
                    int color = Color.parseColor(item.getLineColor());
                    ViewCompat.setBackgroundTintList(holder.lineNameView, ColorStateList.valueOf(color));
                } catch (IllegalArgumentException e) {
                    // ignore
                }
            }
            holder.lineInfoView.setText(item.getDescription());
            holder.lineInfoView.setVisibility(View.VISIBLE);
            holder.lineNameView.setOnClickListener(new ConstructionLinkClickListener(this, item));
        }
    }

    @Override
    public int getItemCount() {
        return this.owner.feed != null ? this.owner.feed.getItemCount() : 0;
    }
}
