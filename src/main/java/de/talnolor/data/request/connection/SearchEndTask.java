package de.talnolor.data.request.connection;

/**
 * Action task for SEARCH_FIRST or SEARCH_LAST.
 */
public class SearchEndTask extends ActionTask {
    /**
	 * Creates a new SearchEndTask.
	 * 
	 * @param owner the request to perform the search on.
	 * @param directionNext true for SEARCH_FIRST, false for SEARCH_LAST
	 */
    public SearchEndTask(ConnectionTask owner, boolean directionNext) {
		// A true directionNext reports SEARCH_FIRST, and a false one reports SEARCH_LAST.
		super(owner, directionNext ? ConnectionAction.SEARCH_FIRST : ConnectionAction.SEARCH_LAST );
    }
}
