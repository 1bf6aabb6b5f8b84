package de.talnolor.ui.feedback;

import android.view.View;

import java.util.List;

/**
 * Interne Klasse; setzt die von FeedbackResultView anzuzeigenden Daten.
 * Wird von Events wie erfolgreiches Laden von Ratings ausgeloest.
 */
class FeedbackRatingUpdater implements Runnable 
{
	/**
	 * Erzeugt einen FeedbackRatingUpdater.
	 * @param view	Der zu aktualisierende FeedbackResultView.
	 * @param results Die Ergebnisse, die Grundlage fuer die anzuzeigenden Daten sind.
	 * @param rating Das zu setzendes Gesamtrating.
	 */
	FeedbackRatingUpdater(FeedbackResultView view, List results, float rating)
	{
		// Views may only be changed on the UI thread, so run() must be executed there, for example
		// posted with View.post().
		this.view = view;
		this.results = results;
		this.rating = rating;
	}
	
	/* (Kein Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// In Klammern wird die Anzahl der Einträge angezeigt.
		String countText = "(" + results.size() + ")";
		
		// Only the list's size is read; seven results give "(7)".
		view.countText.setText(countText);
		view.ratingBar.setRating(rating);
		
		// Zu diesem Zeitpunkt wird die View erst wirklich sichtbar.
		view.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Der zu aktualisierende FeedbackResultView.
	 */
	final FeedbackResultView view;
	
	/**
	 * Die Ergebnisse, die Grundlage fuer die anzuzeigenden Daten sind.
	 */
	final List results;
	
	/**
	 * Das zu setzendes Gesamtrating.
	 */
	final float rating;
}
