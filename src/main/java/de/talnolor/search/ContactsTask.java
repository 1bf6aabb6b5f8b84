/*
 * Looks up contacts for the query on the provider's timer thread. It keeps those whose name
 * matches every query word and that have an address, and turns each into an inactive location
 * result with a fixed address icon. The loading flag is set true before the lookup and false just
 * before the results are posted.
 */
package de.talnolor.search;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import de.talnolor.common.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.data.contacts.ContactEntry;

import java.util.List;

/**
 * Retrieves the results from a ContactsSearch.
 */
class ContactsTask extends SearchTask
{

	final ContactsSearch owner;

	ContactsTask(@NonNull ContactsSearch owner)
	{
		super(owner);
		this.owner = owner;
	}

	@Override
	protected void execute(@NonNull String query, @Nullable GeoPoint p)
	{
		publishLoading(true);
		List<ContactEntry> entries = owner.contactsRepository.searchContacts(query);
		ResultList results = new ResultList(owner.context);
		for (ContactEntry entry : entries) {
			// Each lower-cased query word must begin some word of the contact name, so "ma st"
			// matches "Max Stern".
			if (SearchProvider.matchesAllWords(query.toLowerCase(), entry.getName())) {
				String address = entry.getAddress();
				if (address != null && !address.isEmpty()) {
					// Multi-line addresses become a single line: "Main St 1\nBerlin" turns into
					// "Main St 1, Berlin".
					address = address.replaceAll("[\\n\\r]+", ", ");
					Location2 loc = new Location2(address);
					if (owner.minLength != 0) {
						loc.setType(owner.minLength);
					}
					loc.setInactive(true);
					Drawable icon = ContextCompat.getDrawable(owner.context, de.talnolor.android.sbahnberlin.R.drawable.haf_loc_adress);
					results.mergeResult(new SearchResult(entry.getName(), address, icon, loc, ResultSource.CONTACTS, -1));
					// A non-empty query stops at four distinct locations, since merged duplicates
					// do not grow the list; an empty query collects every matching contact.
					if(!query.isEmpty() && results.size() == 4) {
						break;
					}
				}
			}
		}

		publishLoading(false);
		publishResults(results);
	}

}
