/*
 * Subclass of CacheException that only forwards an optional message to it.
 */
package de.talnolor.android.cache;

public class CacheLookupException extends CacheException {
    public CacheLookupException() {
        super();
    }

    public CacheLookupException( String s ) {
        super( s );
    }
}
