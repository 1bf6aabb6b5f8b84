/*
 * Stores bitmaps under int ids and loads or deletes them by those ids.
 */
package de.talnolor.cache;

import android.graphics.Bitmap;

public interface BitmapStore {
	public int store(Bitmap b);
	public Bitmap load(int id);
	public void delete(int id);
	/** Same as {@link #delete(int)}. */
	default void delete2(int id) {
		delete(id);
	}
}
