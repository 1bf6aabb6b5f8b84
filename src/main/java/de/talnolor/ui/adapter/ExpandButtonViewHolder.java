/*
 * Holds the expand button's root view and its image. ConnectionGroupAdapter sets the image, the
 * selected state and the click listener when it binds the button.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import de.talnolor.android.sbahnberlin.R;

public class ExpandButtonViewHolder extends RecyclerView.ViewHolder {

    @SuppressWarnings("WeakerAccess")
    final ConnectionGroupAdapter adapter;
    public View view;
    public ImageView imageView;

    public ExpandButtonViewHolder(ConnectionGroupAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        // The layout must contain this id, or imageView is null when the adapter sets the image.
        this.imageView = (ImageView) view.findViewById(R.id.image_connection_group_more_button);
    }
}
