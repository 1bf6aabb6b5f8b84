package de.talnolor.ticketing.action;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;

/**
 * Screen showing the list of ticket favorites
 * 
 */
public class FavoriteListFragment extends TalnolorFragment
{
	/**
	 * Read by the delete callbacks, which put a new adapter on it after changing storage. It stays
	 * null until onCreateView runs, or if the layout has no such list.
	 */
	ListView favoriteList;
	TalnolorFragment parentPage;

	public FavoriteListFragment(AppHost appHost, TalnolorFragment parentPage) {
		super(appHost);
		this.parentPage = parentPage;
		setActionListener(new FavoriteListActions(this));
		setTitle(getContext().getResources().getString(R.string.haf_ticketlang_favlist));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedState) {
		// Create the view and display it
		final View screen = inflater.inflate(R.layout.haf_fasttrack_ticket_favorite_list_view, root, false);
		favoriteList = (ListView) screen.findViewById(R.id.fasttrack_ticket_favorite_list);
		// Each adapter loads the stored favorites once when it is built, so later storage changes
		// only show after a new adapter is set.
		if (favoriteList != null) {
			// Shown while there are no favorites
			favoriteList.setEmptyView(screen.findViewById(R.id.profile_list_empty));
			// create an adapter that reads the stored favorites
			favoriteList.setAdapter(new FavoriteListAdapter(this));
			// a long click opens a popup menu for the favorite
			favoriteList.setOnItemLongClickListener(new FavoriteLongClickListener(this));
			// pass into detail view
			favoriteList.setOnItemClickListener(new FavoriteItemClickListener(this));
		}

		return screen;
	}

}
