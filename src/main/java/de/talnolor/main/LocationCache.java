/*
 * Keeps serialized locations in the "bhflist" store and per-key write times in the "bhftime"
 * store, both opened through StorageManager. storeLocation writes to both stores. When MAX_TMPLOC
 * is positive and the location is selected, storeLocation also records its name in a ring of
 * numbered slots in "temploc". Before a slot is overwritten, the name it held gets a current time
 * entry if findLocation returns null for it. The static stamps listChangedAt and timeWrittenAt
 * move forward on writes and are read back through getTimestamp.
 */
package de.talnolor.main;

import de.talnolor.app.MainConfig;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Location2;
import de.talnolor.utils.TimeSource;

import java.util.Iterator;

public class LocationCache
{
	private static long listChangedAt = TimeSource.getInstance().currentMillis();
	private static long timeWrittenAt = 1;

	/**
	 * Writes a time entry for the id only when findLocation returns null for it.
	 */
	private static void ensureCached(String id)
	{
		Location2 loc = findLocation(id);
		if (loc == null)
		{
			storeCurrentTime(id);
		}
	}

	//reads the Location object associated with the given ID.
	public static Location2 findLocation(String id)
	{
		if (id == null) return null;
		KeyValueStore kvs = StorageManager.open("bhflist");
		String data = kvs.get(id);
		return Location2.parse2(id, data);
	}
	
	//stores a Location in the cache
	public static void addLocation(Location2 loc)
	{
		storeLocation(loc, TimeSource.getInstance().currentMillis());
	}
	
	public static void storeLocation(Location2 loc, long timestamp)
	{
	    KeyValueStore kvs = StorageManager.open("bhflist");
		MainConfig cfg = MainConfig.getInstance2();
        int cnt = cfg.getInt("MAX_TMPLOC", 0);
        if (cnt > 0 && loc.isSelected())
        {
		    KeyValueStore temploc = StorageManager.open("temploc");
			String counterString = temploc.get("counter");
			int counter = 0;
			if(counterString != null)
			{
				counter = Integer.parseInt(counterString);
			}
			// Pulls a stored counter back into range, e.g. a stored 7 with cnt 5 selects slot 2.
			counter %= cnt;

            String oldSlot = temploc.get(counter + "");
            if (oldSlot != null)
            {
                ensureCached(oldSlot);
            }
			
			String name = loc.getName();
			temploc.putString(counter + "", name);

			counter++;
			// The stored counter wraps, so with cnt 3 the slot after 2 is 0.
			temploc.putString("counter", (counter % cnt) + "");
        }
		kvs.putString(loc.getName(), loc.serialize());
		storeTime(loc.getName(), timestamp);
	
	    listChangedAt = TimeSource.getInstance().currentMillis();
	}
	
	public static void removeLocation(Location2 loc)
	{
		KeyValueStore kvs = StorageManager.open("bhflist");
		KeyValueStore time = StorageManager.open("bhftime");
		kvs.remove(loc.getName());
		time.remove(loc.getName());
		
		listChangedAt = TimeSource.getInstance().currentMillis();
	}

	//returns an array of all the ids of the locations in the cache.
	public static String[] getCachedIds()
	{
		KeyValueStore kvs = StorageManager.open("bhflist");
		String[] ids = new String[kvs.size()];
		Iterator<String> keys = kvs.keys().iterator();
		int i = 0;
		while (keys.hasNext())
		{
			ids[i] = keys.next();
			i++;
		}
		
		return ids;
	}
	
	public static synchronized long getTimestamp(boolean mustbenew)
	{
		long now = TimeSource.getInstance().currentMillis(); 
		// Clamps both stamps to now, so a clock set backwards never leaves them in the future.
		listChangedAt = Math.min(listChangedAt, now);
		timeWrittenAt = Math.min(timeWrittenAt, now);
		// With listChangedAt 100 and timeWrittenAt 150, true yields 150 and false yields 100.
		return mustbenew ? Math.max(listChangedAt, timeWrittenAt) : listChangedAt;
	}
	
	
	public static long getStoredTime(String key)
	{
		// A key with no stored time yields 0.
		long time = 0;
		KeyValueStore kvs = StorageManager.open("bhftime");
		if(kvs.containsKey(key))
		{
			time = Long.parseLong(kvs.get(key));
		}
		return time;
	}
	
	
	private static void storeCurrentTime(String key)
	{
		storeTime(key, TimeSource.getInstance().currentMillis());
	}
	
	
	private static void storeTime(String key, long time)
	{
		KeyValueStore kvs = StorageManager.open("bhftime");
		kvs.putString(key, String.valueOf(time));
		timeWrittenAt = TimeSource.getInstance().currentMillis();
	}
	
}
