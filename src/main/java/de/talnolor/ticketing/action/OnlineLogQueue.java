package de.talnolor.ticketing.action;

import android.content.Context;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.TextUtils2;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Hilfsklasse zum Speichern offener Persistent-Logging-Requests
 */
public class OnlineLogQueue {
	/**
	 * Lazy index over the "LoggingQueue" store. urlIds gives each URL an increasing id that sets
	 * the order URLs are served in. lowestSeq and highestSeq bound the sequence numbers stored for
	 * that URL.
	 */
	private static Hashtable urlIds;
	private static Hashtable lowestSeq;
	private static Hashtable highestSeq;
	private static int idCounter;
	/**
	 * Smallest URL id that nextEntry may pick next.
	 */
	private static int cursor;

	/**
	 * Rebuilds the index only when urlIds is null, that is on first use or after reset. Each key
	 * is split into sequence and URL. The first key seen for a URL gets the next id, so URL order
	 * follows the store's key order.
	 */
	private static void loadIndex() {
		if (urlIds != null) {
			return;
		}
		
		urlIds = new Hashtable();
		lowestSeq = new Hashtable();
		highestSeq = new Hashtable();
		
		for (String logKey : StorageManager.open("LoggingQueue").keys()) {
			String[] parts = TextUtils2.split(logKey);
			
			// Only if there are parts and the size is at least 2
			if ((parts == null) || (parts.length < 2)) {
				continue;
			}
			String url = parts[1];
			// A non-numeric first part throws NumberFormatException out to the calling method.
			int seq = Integer.parseInt(parts[0]);

			if (!lowestSeq.containsKey(url) || !highestSeq.containsKey(url)) {
				idCounter ++;
				urlIds.put(url, idCounter);
				lowestSeq.put(url, seq);
				highestSeq.put(url, seq);
			} else {
				int low = ((Integer) lowestSeq.get(url)).intValue();
				int high = ((Integer) highestSeq.get(url)).intValue();
				if (seq < low) {
					lowestSeq.put(url, seq);
				} else if (seq > high) {
					highestSeq.put(url, seq);
				}
			}
		}
		// Starts serving from the URL with the lowest id.
		cursor = 0;
	}
	
	/**
	 * Logging-Eintrag zur Server-URL url
	 * @param context Kontext fuer die Fehlermeldung
	 * @param url Server-URL fuer Persistent-Logging
	 * @param value zu loggender Wert
	 * @param maxSeq zusammen mit dem Wert gespeicherte Zahl
	 */
	public static synchronized void log(Context context, String url, String value, int maxSeq) {
	
		// A new URL starts at sequence 1, later entries get highestSeq + 1. The stored value is
		// "maxSeq#value", for example maxSeq 3 and value " a " give "3#a".
		loadIndex();
		if (url == null) {
			throw new IllegalArgumentException("URL is null");
		}

		if (value == null) {
			value = "";
		} else {
			value = value.trim();
		}
		int seq = 0;
		if (!lowestSeq.containsKey(url) || !highestSeq.containsKey(url)) {
			seq = 1;
			idCounter ++;
			urlIds.put(url, idCounter);
			lowestSeq.put(url, seq);
		} else
		{
			seq = ((Integer) highestSeq.get(url)).intValue() + 1;
		}

		highestSeq.put(url, seq);
		String key = TextUtils2.join(new String[] { ""+seq, url });
		value = maxSeq + "#" + value;
		KeyValueStore sm = StorageManager.open("LoggingQueue");
		sm.put(key, value);
		
		if (lowestSeq.containsKey(url) && highestSeq.containsKey(url)) {
			int low = ((Integer) lowestSeq.get(url)).intValue();
			int high = ((Integer) highestSeq.get(url)).intValue();
			// Example: with low 1, writing seq 52 gives 52 - 1 = 51 > 50. Seqs 1..25 are removed
			// and low becomes 26.
			if ((high - low) > 50) { // Überlauf: die ältesten 25 Einträge verwerfen
				for (int i = low; i < (low + 25); i ++) {
					key =  TextUtils2.join(new String[] { "" + i, url });
					sm = StorageManager.open("LoggingQueue");
					sm.remove(key);
				}
				lowestSeq.put(url, Integer.valueOf(low+25));

				// Fehlermeldung in Logging-Datei schreiben
				StringBuffer message = new StringBuffer();
				message.append("ERROR: ---- Service:\"");
				message.append(url);
				message.append("\" not reachable, ");
				message.append("25 entries deleted ----");
				TicketLogger.log(context, message.toString());

			}
		}
	}
	
	/**
	 * Logging-Eintrag response als gelesen markieren, danach
	 * wird dem naechsten Einzel-Eintrag u.U. eine andere URL
	 * zurueckgegeben als dem gerade uebergebenen
	 * @param response aktuelle Response, null am Anfang
	 * @return naechste Response, null am Ende
	 */
	public static synchronized OnlineLogEntry acknowledge(OnlineLogEntry response) {
		// Removes the acknowledged entry. Once its successor passes highestSeq, the URL is dropped
		// from all three tables, so nextEntry moves on to the next id. A null response only resets
		// the cursor.
		loadIndex();

		if (response != null) {
			String url = response.getUrl();
			int seq = response.getSequence();

			String key = TextUtils2.join(new String[] { ""+seq, url });
			KeyValueStore sm = StorageManager.open("LoggingQueue");
			sm.remove(key);

			++seq;
			int maxSeq = Integer.MAX_VALUE;
			if (highestSeq.containsKey(url)) {
				maxSeq = ((Integer) highestSeq.get(url)).intValue();
			}
			if (seq > maxSeq) {
				urlIds.remove(url);
				lowestSeq.remove(url);
				highestSeq.remove(url);
			} else {
				// Assumes entries of a URL are acknowledged in sequence order.
				if (!lowestSeq.containsKey(url) || (seq > ((Integer) lowestSeq.get(url)).intValue())) {
					lowestSeq.put(url, seq);
				}
			}
		} else {
			cursor = 0;
		}

		return nextEntry();
	}
	
	/**
	 * Hilfsmethode: Naechste Response zurueckgeben
	 * @return naechste Response
	 */
	private static OnlineLogEntry nextEntry() {
		// Picks the URL with the smallest id >= cursor and returns its lowest stored entry. The
		// cursor stays on that id, so calls keep serving that URL until it is emptied or
		// resumeAfter moves past it.
		int minUrlId = Integer.MAX_VALUE;
		String usedUrl = null;
		for (Enumeration enu = urlIds.keys(); enu.hasMoreElements(); ) {
			String url = (String) enu.nextElement();
			if (urlIds.containsKey(url)) {
				int id = ((Integer) urlIds.get(url)).intValue();
				if ((minUrlId > id) && (id >= cursor)) {
					minUrlId = id;
					usedUrl = url;
				}
			}
		}
		if (usedUrl == null) {
			return null;
		}

		cursor = minUrlId;
		if (!lowestSeq.containsKey(usedUrl)) {
			return null;
		}
		
		int seq = ((Integer) lowestSeq.get(usedUrl)).intValue();
		String key = TextUtils2.join(new String[] { ""+seq, usedUrl });
		KeyValueStore sm = StorageManager.open("LoggingQueue");
		String value = sm.get(key);

		// Vorangestellte Zahl und Einzel-Eintrag in value trennen
		int delimiter = value.indexOf("#");
		if (delimiter < 0) {
			// log always writes the "#" prefix, so a value without it is rejected.
			throw new AssertionError("delimiterPos < 0");
		}
		// "3#a" gives maxSeq 3 and value "a".
		int maxSeq = Integer.parseInt(value.substring(0, delimiter));
		value = value.substring(delimiter + 1);
		return new OnlineLogEntry(usedUrl, value, maxSeq, seq);
	}	
	
	/**
	 * Queue zuruecksetzen und gespeicherte Eintraege loeschen
	 */
	public static synchronized void reset() {
		// With urlIds null, the next call rebuilds the index from the now empty store.
		urlIds = null;
		lowestSeq = null;
		highestSeq = null;
		idCounter = 0;
		cursor = 0;
		KeyValueStore sm = StorageManager.open("LoggingQueue");
		sm.clear();
	}

	/**
	 * Mit der naechsten URL nach der von response fortsetzen
	 * @param response aktueller Response
	 * @return naechste Response, null wenn die URL unbekannt ist
	 */
	public static synchronized OnlineLogEntry resumeAfter(OnlineLogEntry response) {
		if (response == null) {
			throw new IllegalArgumentException("OnlineLogURL is null");
		}
		// Returns null if the index is not loaded yet or the URL was already dropped. id + 1 skips
		// this URL.
		if ((urlIds != null) && urlIds.containsKey(response.getUrl())) {
			cursor = ((Integer) urlIds.get(response.getUrl())).intValue() + 1;
			return nextEntry();
		} else {
			return null;
		}
	}	
	
}
