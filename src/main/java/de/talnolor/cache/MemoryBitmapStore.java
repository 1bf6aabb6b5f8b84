/*
 * Keeps bitmaps in a HashMap under random ids from 1 to 2147483646; unknown ids load as null.
 */
package de.talnolor.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MemoryBitmapStore implements BitmapStore {
	private Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	private static boolean disabled;

	public int store(Bitmap b) {
		// While the static disabled flag is set, nothing is stored and 0 is returned.
		if (disabled) {
			return 0;
		}

		int id = new Random().nextInt(2147483646) + 1;
		bitmaps.put(id, b);
		return id;
	}

	public Bitmap load(int id) {
		return bitmaps.get(id);
	}

	public void delete(int id) {
		bitmaps.remove(id);
	}
}
