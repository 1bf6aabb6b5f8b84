package de.talnolor.ticketing.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

import java.util.Vector;

/**
 * Utility adapter class to display the favorite list
 * 
 */
class FavoriteListAdapter extends BaseAdapter
{
	/**
	 * Snapshot taken in the constructor. Later storage changes are not reflected until a new
	 * adapter replaces this one.
	 */
	private Vector<TicketFavorite> favorites;
	final FavoriteListFragment page;

	/**
	 * Initialization: load the stored favorites
	 * 
	 * @param _page
	 *            The fragment showing the list
	 */
	FavoriteListAdapter(FavoriteListFragment _page) {
		super();
		page = _page;
		favorites = FavoriteStorage.forContext(page.talnolorContext).getFavorites();
	}// end FavoriteListAdapter constructor

	/**
	 * Number of favorites
	 */
	@Override
	public int getCount() {
		// A null list counts as empty, so the list's empty view is shown.
		return (favorites != null ? favorites.size() : 0);
	}// end getCount method

	/** The favorite */
	@Override
	public Object getItem(int position) {
		return favorites.elementAt(position);
	}// end getItem

	/** The row is always its index */
	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id changes when favorites are removed or reordered.
		return position;
	}// end getItemId

	/**
	 * Inflates a row showing the favorite's title and subtitle
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketFavorite fav = favorites.get(position);
		// A new row is inflated on every call; convertView is not reused.
		View rowView = LayoutInflater.from(page.getContext()).inflate(
				R.layout.haf_fasttrack_ticket_favorite_adapter_view, parent,
				false);
		// If the row layout lacks text1 or text2, that field is left out rather than failing.
		TextView title = (TextView) rowView.findViewById(android.R.id.text1);
		if (title != null) {
			title.setText(fav.getTitle());
		}
		TextView subtitle = (TextView) rowView.findViewById(android.R.id.text2);
		if (subtitle != null) {
			subtitle.setText(fav.getSubtitle());
		}
		return rowView;
	}// end getView

}// end FavoriteListAdapter
