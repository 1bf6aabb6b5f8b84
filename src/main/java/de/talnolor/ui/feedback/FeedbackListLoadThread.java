package de.talnolor.ui.feedback;

import java.util.LinkedList;
import java.util.List;

/**
 * Interne Klasse, die in einem eigenen Thread die Feedbacks mehrerer Keys sammelt.
 */
class FeedbackListLoadThread extends Thread
{	
	/**
	 * Erzeugt einen FeedbackListLoadThread.
	 * @param repository Quelle der zu ladenden Daten.
	 * @param dataKeys Ids, deren Feedbacks gesammelt zurueckgegeben werden sollen.
	 * @param callback Empfaenger der gesammelten Feedbacks.
	 */
	FeedbackListLoadThread(FeedbackRepository repository, List dataKeys, RatingsListener callback)
	{
		this.repository = repository;
		this.keys = dataKeys;
		this.callback = callback;
	}
	
	/* (Kein Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run()
	{	FeedbackRepository.simulateDelay();
		
		// A single delay covers the whole batch.
		LinkedList<FeedbackEntry> ratings = new LinkedList<FeedbackEntry>();
		
		// Each key must be a String or the cast throws ClassCastException. Entries are appended in
		// key order, and a repeated key adds its cached entries again.
		for (Object obj : keys)
		{	String key = (String)obj;
			repository.addAllTo(ratings, repository.generateEntries(key));
		}
		
		callback.onRatingsLoaded(ratings);
	}
	
	final FeedbackRepository repository;
	final List keys;
	final RatingsListener callback;
}
