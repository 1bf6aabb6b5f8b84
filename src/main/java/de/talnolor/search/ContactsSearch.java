package de.talnolor.search;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.data.contacts.ContactSearcher;

/**
 * Search address in phone system's contacts.
 * <p>
 * Uses the Android contacts storage to find locations by the
 * contact name.
 */
public class ContactsSearch extends SearchProvider
{

	final ContactSearcher contactsRepository;
	// Location type set on contact results, 0 keeps the default type.
	int minLength = 0;

	ContactsSearch(Context context)
	{
		// 100 ms delay, queries of at least one character, no POI filter, and location changes are
		// ignored.
		super(context, 100, 1, false, true);
		contactsRepository = new ContactSearcher(context);
		applyContactType();
	}

	private void applyContactType()
	{
		// Any value other than POI or ADDRESS leaves minLength at 0, so contact results keep their
		// default type.
		String type = MainConfig.getInstance().getString("LOCATION_SEARCH_CONTACT_TYPE", "UNDEFINED");
		switch(type) {
			case "POI":
				minLength = 3;
				break;
			case "ADDRESS":
				minLength = 2;
				break;
		}
	}

	@Override
	protected SearchTask createTask()
	{
		return new ContactsTask(this);
	}

}
