/*
 * Builds home screen module entries from a list of identifier strings, keeping the input order.
 * Each string is matched against the toString() of every HomeModuleType. Strings that match
 * nothing are skipped silently, so the result can be shorter than the input. Each recognised type
 * gets a localised title from resources and a fixed tag string, and every entry is created with
 * the last flag set to true. A repeated identifier yields a repeated entry.
 */
package de.talnolor.home.modules;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.home.HomeModuleEntry;
import de.talnolor.home.HomeModuleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeModuleFactory {

	/**
	 * Generates List of HomeModuleEntry out of given String-List.
	 *
	 * @param context Context of application.
	 * @param modules List of module identifiers.
	 * @return List of Modules
	 */
	public static List<HomeModuleEntry> createModules(Context context, List<String> modules) {
		List<HomeModuleEntry> moduleList = new ArrayList<>();

		for (String rawModule : modules) {
			HomeModuleType moduleType = findModuleType(rawModule);
			// Unknown or null identifiers end here and add nothing to the result.
			if (moduleType == null) {
				continue;
			}

			// There is no default branch, so a type that has no case below is dropped just like an
			// unknown string.
			switch (moduleType) {
				case MAP:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_map), "map", true));
					break;
				case TAKE_ME:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_takeme), "takemethere", true));
					break;
				case CUSTOMER_LINK:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_customerlink), "customerlink", true));
					break;
				case NEARBY_DEPARTURES:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_nearby_departures), "nearbydepartures", true));
					break;
				case FAVORITE_CONNECTIONS:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_favorite_connections), "favoriteconnections", true));
					break;
				case CONNECTION_REQUEST:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_connectionrequest), "tripplanner", true));
					break;
				case PLANNED_CONNECTIONS:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_plannedconnections), "plannedtrips", true));
					break;
				case ONE_FIELD_SEARCH:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_one_field_search), "onefieldsearch", true));
					break;
				case SIMPLE_SEARCH:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_simple_search), "simplesearch", true));
					break;
				case TICKET_LINK_LIST:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_ticketlink_list), "ticketlinks", true));
					break;
				// Shares the take-me title with TAKE_ME, but its tag "takemethereresult" tells the
				// two apart.
				case TAKE_ME_RESULTS:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_takeme), "takemethereresult", true));
					break;
				case ACTIVE_CONNECTION:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_activeconnection), "activeconnection", true));
					break;
				case DASHBOARD:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_dashboard), "navigate", true));
					break;
				case SHORTCUTS:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_shortcuts), "shortcuts", true));
					break;
				case RSS_TABS:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_rss_tabs), "rsstabs", true));
					break;
				// The four RSS slots share one title and the tag "rss"; only the moduleType on
				// each entry tells them apart.
				case RSS_0:
				case RSS_1:
				case RSS_2:
				case RSS_3:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_rss), "rss", true));
					break;
				case POIS_NEARBY:
					moduleList.add(new HomeModuleEntry(moduleType, context.getString(R.string.haf_home_module_poinearby), "nearbypois", true));
					break;
				case RSS_OPERATING_SITUATION_AND_CONSTRUCTIONS:
					// This type gets empty strings for both title and tag.
					moduleList.add(new HomeModuleEntry(moduleType, "", "", true));
					break;
			}
		}

		return moduleList;
	}

	/**
	 * Generates List of HomeModuleEntry out of given String-Array.
	 *
	 * @param context Context of application.
	 * @param ids     List of module identifiers.
	 * @return List of Modules
	 */
	public static List<HomeModuleEntry> createModulesFromArray(Context context, String[] ids) {
		// Arrays.asList wraps the array in array order, so the entries come out in the same order
		// as the ids.
		return createModules(context, Arrays.asList(ids));
	}

	private static HomeModuleType findModuleType(String rawModule) {
		HomeModuleType result = null;
		// A linear scan that needs an exact, case-sensitive match with toString() and stops at the
		// first hit. A null rawModule never matches, because equals(null) returns false, so null
		// is returned.
		for (HomeModuleType type : HomeModuleType.values()) {
			if (type.toString().equals(rawModule)) {
				result = type;
				break;
			}
		}
		return result;
	}
}
