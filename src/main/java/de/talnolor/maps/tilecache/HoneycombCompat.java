/*
 * Gives access to the large heap memory class, which is called only when the manifest asks for a
 * large heap.
 */
package de.talnolor.maps.tilecache;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class HoneycombCompat {

  static int largeMemoryClassOf(ActivityManager am) {
    return am.getLargeMemoryClass();
  }
}
