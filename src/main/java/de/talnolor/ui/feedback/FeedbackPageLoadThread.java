package de.talnolor.ui.feedback;

/**
 * Waits a random delay, then delivers the entries for one key. The callback runs on this thread,
 * not on the caller's.
 */
class FeedbackPageLoadThread extends Thread
{
	/**
	 * Erzeugt einen FeedbackPageLoadThread.
	 * @param repository Quelle der zu ladenden Daten.
	 * @param callback Empfaenger der geladenen Eintraege.
	 * @param locationKey Key, dessen Eintraege geladen werden.
	 */
	FeedbackPageLoadThread(FeedbackRepository repository, RatingsListener callback, String locationKey) {
		this.repository = repository;
		this.callback = callback;
		this.key = locationKey;
	}
	
	/* (Kein Javadoc)
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run()
	{	FeedbackRepository.simulateDelay();
		callback.onRatingsLoaded(repository.generateEntries(key));
	}
	
	final FeedbackRepository repository;
	final RatingsListener callback;
	final String key;
}
