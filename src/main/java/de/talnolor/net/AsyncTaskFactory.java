package de.talnolor.net;

import android.os.AsyncTask;

import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.Product;
import de.talnolor.data.RouteResult;
import de.talnolor.data.binary.DataSource;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.callback.ProductCallback;

/**
 * A factory for creating async tasks at runtime.
 */
public abstract class AsyncTaskFactory {

    /**
     * Instantiates a new route data task
     *
     * @param source   the data source
     * @param journey  the journey object
     * @param selFirst the index to start with
     * @param selLast  the route result
     * @param callback the answer callback
     * @return the resulting request task
     */
    public abstract AsyncTask<Void, ?, Boolean> createJourneyTask(DataSource source, Connection2 journey, int selFirst, RouteResult selLast,
                                                                     ChangeCallback callback);

    /**
     * Instantiates a new connection update task
     *
     * @param connectionToBeUpdated the connection to be updated
     * @param callback              the answer callback
     * @return the resulting request task
     */
    public abstract AsyncTask<Void, ?, Boolean> createConnectionTask(final boolean hci, Connection connectionToBeUpdated,
                                                                        final ChangeCallback callback);

    /**
     * Instantiates a new product request task
     *
     * @param product  the journey to request
     * @param callback the answer callback
     * @return the resulting journeyRequest task
     */
    public abstract AsyncTask<Void, ?, Boolean> createRequestTask(Product product, ProductCallback callback);

}
