/*
 * Holds bitmaps that may be decoded into again, each behind a soft reference so the garbage
 * collector can still reclaim them. Callers add bitmaps and then ask for one whose size fits a
 * pending decode; a returned bitmap is removed from the pool, so it goes to only one caller.
 */
package de.talnolor.maps.tilecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BitmapPool {

  private final Set<SoftReference<Bitmap>> references = Collections
    .synchronizedSet(new HashSet<SoftReference<Bitmap>>());


  public void addReusable(Bitmap bm) {
    if (bm != null) {
      references.add(new SoftReference<Bitmap>(bm));
    }
  }

  public boolean hasNoBitmaps(){
    return references.isEmpty();
  }

  public Bitmap getReusableBitmap(BitmapFactory.Options options) {
    Bitmap bitmap = null;
    if (hasNoBitmaps() == false) {
      try {
        // Iterating a synchronized set needs its monitor held by hand; otherwise concurrent adds
        // could break the iterator.
        synchronized (references) {
          final Iterator<SoftReference<Bitmap>> iterator = references.iterator();
          Bitmap item;

          while (iterator.hasNext()) {
            item = iterator.next().get();

            // Entries whose referent was cleared or whose bitmap is immutable are dropped while
            // scanning, so the set shrinks as it is searched.
            if (null != item && item.isMutable()) {
              if (canReuse(item, options)) {
                bitmap = item;
                // Remove from reuse list
                iterator.remove();
                break;
              }
            } else {
              // Remove from the set if the reference has been cleared.
              iterator.remove();
            }
          }
        }
      } catch (Exception e) {
      }
    }
    return bitmap;
  }

  private boolean canReuse(Bitmap bitmap, BitmapFactory.Options options) {
    // Only exact width and height matches with no subsampling qualify.
    return bitmap.getWidth() == options.outWidth
      && bitmap.getHeight() == options.outHeight && options.inSampleSize == 1;
  }
}
