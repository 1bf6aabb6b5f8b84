package de.talnolor.ui.feedback;

import java.util.List;

/**
 * Interne Klasse, mit deren Hilfe sich die FeedbackResultView auf die
 * erfolgreiche Verarbeitung der Ladeanfrage zurückmelden kann.
 */
class FeedbackLoadCallback implements RatingsListener
{
	/**
	 * Erstellt einen FeedbackLoadCallback.
	 * @param view	Die FeedbackResultView, auf die zurückgemeldet werden soll.
	 */
	FeedbackLoadCallback(FeedbackResultView view)
	{
		this.view = view;
	}

	/* (Kein Javadoc)
	 * @see de.talnolor.ui.feedback.RatingsListener#onRatingsLoaded(java.util.List)
	 */
	@Override
	public void onRatingsLoaded(List<FeedbackEntry> ratings)
	{
		// The flag is cleared before branching, so it is reset for null and empty results too.
		view.loading = false;
		
		// A null and an empty list are treated alike and hide the view.
		if (ratings != null && ratings.size() != 0)
		{	view.showRatings(ratings);
		}
		else
		{	view.setVisibility(android.view.View.GONE);
		}
	}
	
	/**
	 * Referenz auf die View, auf die der Callback zurueckmeldet.
	 */
	final FeedbackResultView view;
}
