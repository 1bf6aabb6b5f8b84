/*
 * Memberless type; RecordStore.enumerateRecords accepts only null for it.
 */
package de.talnolor.android.cache;

public class StoreEntryMarker
{
}
