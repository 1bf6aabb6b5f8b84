/*
 * Thread pool for parallel startup tasks that treats any reported task failure as fatal.
 */
package de.talnolor.app.startup;

import android.support.annotation.NonNull;

import de.talnolor.utils.ErrorHandlingThreadPoolExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

class StartupExecutor extends ErrorHandlingThreadPoolExecutor {
    public StartupExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    /**
     * Rethrows the failure wrapped in a RuntimeException whose message holds the simple class name
     * of the failed runnable, keeping the original as the cause.
     */
    @Override
    protected void onTaskFailed(@NonNull Runnable runnable, @NonNull Throwable t) {
        throw new RuntimeException("StartupTask " + runnable.getClass().getSimpleName() + " failed with error!", t);
    }
}
