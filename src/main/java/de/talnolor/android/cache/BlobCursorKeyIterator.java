/*
 * Loads every row of the source store's table into memory once, keyed by integer id with its blob,
 * then hands out the keys one at a time through hasNext and next. All reading happens in the
 * constructor, so later table changes are not seen. A missing database, an empty table name or an
 * SQL error leaves an empty enumeration.
 */
package de.talnolor.android.cache;

import android.database.Cursor;
import android.database.SQLException;

import java.util.Enumeration;
import java.util.Hashtable;

class BlobCursorKeyIterator implements RecordEnumerator {
  final RecordStore source;
  private Hashtable<Integer, byte[]> blobsByKey;
  private Enumeration<Integer> keyEnumeration;

  // constructor
  BlobCursorKeyIterator(RecordStore source) {
    this.source = source;

    this.blobsByKey = new Hashtable<>();
    // Starts with an enumeration over the empty table so that hasNext returns false whenever
    // loading is skipped or fails.
    this.keyEnumeration = blobsByKey.keys();

    // read all the keys of this store
    if ((source.database != null) && (source.tableName != null)
        && (source.tableName.length() > 0)) {
      Cursor cursor = null;
      try {
        cursor = source.database.query(source.tableName, new String[] { "_id", "data" },
                                       null, null, null, null, null);
        int count = cursor.getCount();
        if (count > 0) {
          // iterate through all rows of the cache table
          int keyColumn = 0;
          int blobColumn = 1;
          cursor.moveToFirst();
          for (int i = 0; i < count; i++) {
            // A repeated id overwrites the earlier blob, so each key is enumerated once.
            blobsByKey.put(cursor.getInt(keyColumn), cursor.getBlob(blobColumn));
            cursor.moveToNext();
          }

          keyEnumeration = blobsByKey.keys();
        }

      } catch (SQLException exc) {
        // keep the empty enumeration
      } finally {
        if (cursor != null) {
          try {
            cursor.close();
          }
          catch (Exception ex) {
            // ignore exception
          }
        }
      }

    }
  }

  // overridden methods
  @Override
  public boolean hasNext() {
    return keyEnumeration.hasMoreElements();
  }

  @Override
  public int next() {
    return keyEnumeration.nextElement();
  }

}
