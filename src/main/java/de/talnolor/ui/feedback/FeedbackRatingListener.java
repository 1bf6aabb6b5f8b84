package de.talnolor.ui.feedback;

import android.widget.RatingBar;

import de.talnolor.android.sbahnberlin.R;

/**
 * Interne Klasse zum Abhören von Rating-Änderungen.
 */
class FeedbackRatingListener implements RatingBar.OnRatingBarChangeListener
{
	/**
	 * Erstellt einen FeedbackRatingListener.
	 * @param owner	Der FeedbackConnectionScreen, der die Rating-Änderung dann ggf. zum Holder
	 * 				weiterreicht.
	 * @param ratingBarId Id der Rating-Bar, auf die der Listener reagieren soll.  
	 * @param entry	Der Eintrag, den der FeedbackConnectionScreen momentan gerade bearbeitet.
	 */
	FeedbackRatingListener(FeedbackConnectionScreen owner, int ratingBarId, FeedbackEntry entry)
	{
		this.owner = owner;
		this.ratingBarId = ratingBarId;
		this.entry = entry;
	}

	/* (Kein Javadoc)
	 * @see android.widget.RatingBar.OnRatingBarChangeListener#onRatingChanged(android.widget.RatingBar, float, boolean)
	 */
	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
	{
		// Only the bar whose id was given at construction is handled; any other id leaves the
		// entry unchanged.
		if (ratingBarId == R.id.haf_feedback_screen_ratingBar_summaryrating)
		{
			entry.setSummaryRating(rating);
			
			// fromUser keeps setRating calls made by code from being passed back to ratingSource,
			// which may be null.
			if (owner.ratingSource != null && fromUser)
			{
				owner.ratingSource.setTotalRating(rating);
			}
		}
		
		else if (ratingBarId == R.id.haf_feedback_screen_ratingBar_temperature)
		{
			// The detail ratings are stored as ints, so the cast truncates: 3.5 becomes 3.
			entry.setTemperature((int) rating);
		}
		else if (ratingBarId == R.id.haf_feedback_screen_ratingBar_cleanness)
		{
			entry.setCleanness((int) rating);
		}
		else if (ratingBarId == R.id.haf_feedback_screen_ratingBar_friendliness)
		{
			entry.setFriendliness((int) rating);
		}
	}
	
	/**
	 * Id der RatingBar, auf die der Listener reagiert.
	 */
	final int ratingBarId;
	
	/**
	 * Der zu bearbeitende FeedbackEntry.
	 */
	final FeedbackEntry entry;
	
	/**
	 * Referenz auf den aktuellen FeedbackConnectionScreen.
	 */
	final FeedbackConnectionScreen owner;
}
