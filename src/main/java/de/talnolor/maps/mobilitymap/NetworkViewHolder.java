/*
 * Caches a row's subviews found in getView, so rebinding a recycled row needs no new lookups; any
 * field may be null when the layout lacks that view.
 */
package de.talnolor.maps.mobilitymap;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class NetworkViewHolder
{

	TextView titleView;
	TextView stateView;
	TextView validationView;
	TextView authorView;
	ImageView previewImage;
	ProgressBar progressBar;
	final NetworkListAdapter adapter;

	NetworkViewHolder(NetworkListAdapter parent)
	{
		adapter = parent;
	}
}
