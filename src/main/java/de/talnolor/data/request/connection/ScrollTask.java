package de.talnolor.data.request.connection;

/**
 * Action task for scrolling: SCROLL_DOWN if forward, else SCROLL_UP.
 */
public class ScrollTask extends ActionTask {
	/**
	 * Creates a new ScrollTask.
	 * 
	 * @param owner the request to perform the scroll on.
	 * @param forward the scroll direction
	 */
    public ScrollTask(ConnectionTask owner, boolean forward) {
		// A forward scroll is reported as SCROLL_DOWN and a backward scroll as SCROLL_UP.
		super(owner,forward?ConnectionAction.SCROLL_DOWN:ConnectionAction.SCROLL_UP);
    }
}
