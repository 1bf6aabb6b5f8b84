/*
 * Keeps XML object texts in a FileBackedStore under the base "ObjStore", tagging each text with
 * the name of its first element. getObject looks up a dotted key by its prefix, loads the text
 * whose tag equals that prefix, and parses it with TicketUpdateHandler into a per-prefix table.
 * These tables are kept in a static cache shared by all instances, and every put or remove clears
 * that cache.
 */
package de.talnolor.ticketing.action;

import de.talnolor.android.cache.CacheException;
import de.talnolor.app.AppHost;

import java.io.IOException;
import java.util.Hashtable;

public final class ObjectStore extends FileBackedStore {
	private AppHost context;
	private static Hashtable cache = new Hashtable();
	private static int cacheSize = 0;
	
	public ObjectStore(AppHost context) {
		super(context, "ObjStore");
		this.context = context;
	}
	
	/**
	 * The tag ends at the first '>' or at an earlier space. For example, "<tickets id=\"1\">"
	 * gives "tickets". Text without '>' gets the tag "".
	 */
	public void putObject(String key, String text) throws CacheException, IOException {
		int i = text.indexOf('>');
		int j = text.indexOf(' ');
		if(j != -1 && j < i) {
			i = j;
		}
		String tag = "";
		if(i >= 0) {
			tag = text.substring(0, i);
			if(tag.startsWith("<")) {
				tag = tag.substring(1);
			}
			tag = tag.trim();
		}
		
		byte[] arr = text.getBytes("UTF-8");
		store(key, arr, tag);
		clearCache();
	}
	
	public String getObject(String key) {
		// For "tickets.12" the prefix is "tickets". A key without a dot, or one starting with a
		// dot, is used whole as the prefix.
		int x = key.indexOf(".");
		String prefix = key;
		if(x > 0) {
			prefix = key.substring(0, x);
		}
		Hashtable h = (Hashtable)cache.get(prefix);
		if(h != null) { // das gesamte xml-objekt ist schon im cache
			return (String)h.get(key);
		} else {
			// das derzeitige objekt-xml-file muss geladen und geparst werden
			String recordName = findKey(prefix);
			if(recordName == null) {
				return null;
			}
			byte[] arr = load(recordName);
			// Size is estimated at two bytes per byte of text. With cacheSize 90000 and a
			// 6000-byte text, 102000 exceeds 100000, so the cache is cleared and then holds 12000.
			if((cacheSize + (arr.length * 2)) > 100000) {
				clearCache();
			}
			h = new Hashtable();
			new TicketUpdateHandler(context, h, arr);
			cache.put(prefix, h);
			cacheSize += arr.length * 2;
			return (String)h.get(key);
		}
	}
	
	@Override
	public void remove(String key) {
		super.remove(key);
		clearCache();
	}
	
	public static void clearCache() {
		// Hashtable neu instanziieren, statt jeden eintrag zu löschen
		cache = new Hashtable();
		cacheSize = 0;
	}
	
}
