/*
 * Wraps a cache file with its modification time read once at construction, so files sort oldest
 * first and trimming deletes the oldest tiles first.
 */
package de.talnolor.maps.tilecache;

import android.support.annotation.NonNull;

import java.io.File;

// sort by age only
class FileByAge implements Comparable {

  File file;
  private long lastModified;
  final FileTileCache owner;

  @Override
  public int compareTo(@NonNull Object t1) {
    return compareByTime((FileByAge) t1);
  }

  public FileByAge(FileTileCache owner, File file) {
    this.owner = owner;
    this.file = file;
    // Read once so the sort order stays fixed even if the file is touched while sorting.
    this.lastModified = file.lastModified();
  }

  public int compareByTime(@NonNull FileByAge fileByAge) {
    long thisVal = this.lastModified;
    long anotherVal = fileByAge.lastModified;
    return (thisVal < anotherVal) ? -1 : ((thisVal == anotherVal) ? 0 : 1);
  }
}
