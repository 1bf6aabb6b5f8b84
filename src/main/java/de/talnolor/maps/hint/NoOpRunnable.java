/*
 * Runnable with an empty body, used as the consumer's default task.
 */
package de.talnolor.maps.hint;

class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
