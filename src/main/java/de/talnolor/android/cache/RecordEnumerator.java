/*
 * Contract for stepping through int values, as returned by RecordStore.enumerateRecords.
 */
package de.talnolor.android.cache;

public interface RecordEnumerator
{
	boolean hasNext();

	int next();
}
