package de.talnolor.android.cache;

/**
 * This class is intended to be the baseclass for all Cache related exceptions.
 */
public class CacheException extends Exception {
    public CacheException() {
        super();
    }

    /**
     * The message is passed to Exception unchanged.
     */
    public CacheException( String s ) {
        super( s );
    }
}
