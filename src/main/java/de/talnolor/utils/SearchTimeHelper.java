package de.talnolor.utils;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDateTime;

/**
 * A class to reset the SearchTime between two Search Processes based on Config.
 */

public class SearchTimeHelper {

	/**
	 * Returns the current TalnolorDateTime or reset if using {@code ACTION_RESET_SEARCHTIME} config option
	 */
	public static TalnolorDateTime resolveSearchTime(TalnolorDateTime searchTime) {
		// The order matters. REQUEST_NOW_SETS_NOW_MODE (default true) overrides both reset
		// options.
		if (AppConfig.getInstance().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
			// If searching with "now" sets "Now" mode in Search, a reset is unwanted
			return searchTime;
		}
		if (AppConfig.getInstance().getBoolean("ACTION_RESET_SEARCHTIME", false)) {
			return new TalnolorDateTime();
		}
		if (AppConfig.getInstance().getBoolean("ACTION_RESET_SEARCHTIME_IF_PAST", false)) {
			TalnolorDateTime now = new TalnolorDateTime();
			// Compared by minutes. A search time in the same minute as now is kept.
			if (now.getMinutes() > searchTime.getMinutes()) {
				return now;
			}
		}
		return searchTime;
	}
}
