package de.talnolor.utils;

/**
 * Wrapper for a runnable that calls {@code notify()} on itself after execution
 * to wake up threads that are waiting on it.
 */
final class NotifyingRunnable implements Runnable {

    final Runnable runnable;

    NotifyingRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            // Waiters must synchronize on this wrapper, not on the wrapped runnable, to be woken.
            synchronized (this) {
                notify();
            }
        }
    }
}
