/*
 * Notified by HistoryChecker once run() has applied all results.
 */
package de.talnolor.history;

public interface HistoryCallback {

    void onFinished();

}
