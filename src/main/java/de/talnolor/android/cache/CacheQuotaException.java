/*
 * Subclass of CacheException that only passes an optional message upward.
 */
package de.talnolor.android.cache;

public class CacheQuotaException extends CacheException {
    public CacheQuotaException() {
        super();
    }

    public CacheQuotaException( String s ) {
        super( s );
    }
}
