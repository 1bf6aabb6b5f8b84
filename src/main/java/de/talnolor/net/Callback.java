package de.talnolor.net;

/**
 * A simple callback interface
 */
public interface Callback {

    /**
     * The callback has been successful
     */
    void onSuccess();

    /**
     * The callback failed somewhere
     *
     * @param e reason for failure.
     */
    void onError(Exception e);

}
