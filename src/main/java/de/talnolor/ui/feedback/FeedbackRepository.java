package de.talnolor.ui.feedback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class FeedbackRepository implements FeedbackService {
	/**
	 * Synchronized so two threads calling at once cannot create two instances; the static instance
	 * is never cleared.
	 */
	public static synchronized FeedbackRepository getInstance()
	{	if (instance == null)
		{	instance = new FeedbackRepository();
		}
		
		return instance;
	}
	
	private FeedbackRepository()
	{	entriesByKey = new HashMap<String, List<FeedbackEntry>>();
		keyOrder = new ArrayList<String>();
	}
	
	@Override
	public synchronized void loadRatings(FeedbackEntry entry)
	{	if (entriesByKey.containsKey(entry.getKey()))
		{	entriesByKey.get(entry.getKey()).add(entry);	
		}
		else
		{	List<FeedbackEntry> entries = new LinkedList<FeedbackEntry>();
			entries.add(entry);
			entriesByKey.put(entry.getKey(), entries);
		}
		
		keyOrder.add(entry.getKey());
	}
	
	@Override
	public void sendFeedbackText(RatingsListener listener, String feedbackText) {
		// feedbackText is passed on as the location key of the loader.
		FeedbackPageLoadThread pageload = new FeedbackPageLoadThread(this, listener, feedbackText);
		pageload.start();
	}

	@Override
	public void sendFeedbackRatings(RatingsListener listener, List<String> locationKeys)
	{	FeedbackListLoadThread pageload = new FeedbackListLoadThread(this, locationKeys, listener);
		pageload.start();
	}
	
	// Helfer
	
	/**
	 * Fuegt alle Elemente aus entries in target ein.
	 * @param target	Liste, in die entries eingefuegt werden sollen.
	 * @param entries	Liste, deren Elemente zu target hinzugefuegt werden soll.
	 */
	synchronized void addAllTo(List<FeedbackEntry> target, List<FeedbackEntry> entries)
	{
		for(FeedbackEntry entry : entries)
		{	target.add(entry);
		}
	}
	
	/**
	 * Generiert eine (zufaellige) Anzahl von FeedbackEntries mit zufaelliger
	 * Bewertung, falls fuer den Key noch keine Eintraege vorliegen.
	 * @param locationKey Key, fuer den die Eintraege geliefert werden.
	 * @return Die Eintraege zum Key.
	 */
	synchronized List<FeedbackEntry> generateEntries(String locationKey)
	{	if (!entriesByKey.containsKey(locationKey))
		{	int[] amounts = new int[] {0, 3, 0, 5, 8, 33, 11, 0, 9, 0, 0, 0};
			// Every generated summary rating lies between 0 and 5.
			int[] ratings = new int[] {0, 1, 2, 3, 3, 4, 4, 4, 5, 5, 5, 4};

			List<FeedbackEntry> entries = new LinkedList<FeedbackEntry>();

			int amount = amounts[randomInt(0, amounts.length - 1)];
			
			for(int i = 0; i < amount; i++)
			{	FeedbackEntry entry = new FeedbackEntry(locationKey);
				int rating = ratings[randomInt(0, ratings.length - 1)];
				entry.setSummaryRating(rating);
				entries.add(entry);
			}
			
			// The list is cached, so later calls for this key return the same list, even an empty
			// one.
			entriesByKey.put(locationKey, entries);
		}
		
		return entriesByKey.get(locationKey);
	}


	static void simulateDelay() {
		// Pause, um eine kurze Ladezeit zu simulieren.
		int waitTime = randomInt(50, 900);

		try {
			// Blocks the calling thread for 50 to 900 ms; an interrupt only prints the stack trace
			// and ends the wait early.
			Thread.sleep(waitTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hilfsmethode, um (inklusive Minimal- und Maximalwert) zufaellige Zahlen 
	 * innerhalb eines Intervalls zu erzeugen.
	 * @param min Minimaler Rueckgabewert dieser Methode.
	 * @param max Maximaler Rueckgabewert dieser Methode.
	 * @return Die zufaellig erzeugte Zahl.
	 */
	public static int randomInt(int min, int max)
	{	Random rnd = new Random();
		// Both bounds are inclusive: randomInt(0, 11) calls nextInt(12). A max below min gives a
		// bound of zero or less, which nextInt rejects with IllegalArgumentException.
		return rnd.nextInt((max - min) + 1) + min;
	}

	private static FeedbackRepository instance = null;
	
	/**
	 * Kapselt Bewertungen nach Standort-Keys.
	 */
	private HashMap<String, List<FeedbackEntry>> entriesByKey;
	
	/**
	 * Liste der Keys, die per loadRatings() hinzugefuegt wurden.
	 */
	private List<String> keyOrder;
}
