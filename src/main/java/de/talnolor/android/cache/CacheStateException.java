/*
 * Subclass of CacheException whose constructors just forward an optional message.
 */
package de.talnolor.android.cache;

public class CacheStateException extends CacheException {
    public CacheStateException() {
        super();
    }

    public CacheStateException( String s ) {
        super( s );
    }
}
