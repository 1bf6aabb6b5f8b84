/*
 * Builds daemon threads for tile loading, each named tile-loader- plus a number from a shared
 * atomic counter (1, 2, 3 and so on, unique across calling threads), all with the one priority
 * given at construction.
 */
package de.talnolor.maps.gesture;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates numbered tile loader threads with the given priority.
 */
public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();
    private final int priority;

    public NamedThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Thread thread = new Thread(runnable, "tile-loader-" + count.incrementAndGet());
        // Clamps the priority because setPriority throws IllegalArgumentException outside
        // MIN_PRIORITY to MAX_PRIORITY; for example 15 becomes 10 and 0 becomes 1.
        thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
        thread.setDaemon(true);
        return thread;
    }
}
