/*
 * CacheException subtype that RecordStore throws when an update, delete or lookup matches no row.
 */
package de.talnolor.android.cache;

public class StoreException extends CacheException
{
	public StoreException()
	{
		super();
	}

	public StoreException(String message)
	{
		super(message);
	}
}
