/*
 * Single-method callback signalled once an asynchronous wear check has finished.
 */
package de.talnolor.wear;

public interface WearDoneCallback {

    void onDone();

}
