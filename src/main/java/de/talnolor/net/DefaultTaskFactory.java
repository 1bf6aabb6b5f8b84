/*
 * Picks the concrete AsyncTask for a journey, connection or product by checking the runtime type
 * of its arguments. It is a lazily created singleton that keeps the Context of its first request
 * and passes it to every task. Each create method returns null when no type matches, so callers
 * must check for null before executing. The journey path also branches on the type of the route
 * result and needs a non-null data source for binary connections.
 */
package de.talnolor.net;

import android.content.Context;
import android.os.AsyncTask;

import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.GisElement;
import de.talnolor.data.Product;
import de.talnolor.data.RouteResult;
import de.talnolor.data.binary.BinaryConnection;
import de.talnolor.data.binary.DataSource;
import de.talnolor.data.binary.PlnJourney;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.callback.ProductCallback;
import de.talnolor.data.hci.TalnolorConnection;
import de.talnolor.data.hci.Journey;
import de.talnolor.data.hci.LabelAttribute;
import de.talnolor.data.offline.NativeJourney;
import de.talnolor.hci.client.HciRequestTask;
import de.talnolor.hci.client.HciRequestTask2;
import de.talnolor.hci.client.JourneyDetailsTask;
import de.talnolor.hci.gis.GisRouteLoader;
import de.talnolor.hci.gis.RouteLoadTask;

/**
 * The default implementation of the AsyncTaskFactory.
 */
public class DefaultTaskFactory extends AsyncTaskFactory {

    /**
     * Created on the first getInstance call; contexts passed on later calls are ignored.
     */
    private static DefaultTaskFactory instance;

    private Context context;

    /**
     * Static method of the singleton pattern.
     *
     * @param context application context
     * @return the instance
     */
    public static DefaultTaskFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultTaskFactory(context);
        }
        return instance;
    }

    /**
     * Constructor for the Singleton pattern
     *
     * @param context application context
     */
    private DefaultTaskFactory(Context context) {
        this.context = context;
    }

    @Override
    public AsyncTask<Void, ?, Boolean> createJourneyTask(DataSource source, Connection2 journey, int firstIndex, RouteResult lastRei, ChangeCallback callback) {
        if (journey instanceof TalnolorConnection) {
            return new HciRequestTask(context, journey, firstIndex, lastRei, callback);
        } else if (journey instanceof BinaryConnection && source != null) {
        	if (lastRei instanceof GisElement) {
                return new GisRouteLoader(context, source, journey, firstIndex, lastRei, callback);
            } else if (lastRei instanceof Connection) {
                return new RouteLoadTask(context, journey, firstIndex, lastRei, callback);
            }
        }
        return null;
    }

    /**
     * Checks whether the given connection is of a supported type
     *
     * @param journey the journey to check
     * @return true if supposed to be updated
     */
    private boolean isSupportedType(Connection journey) {
        // PlnJourney and NativeJourney are handled here, in addition to Journey, which
        // createConnectionTask checks itself.
        return (journey instanceof PlnJourney || journey instanceof NativeJourney);
    }

    @Override
    public AsyncTask<Void, ?, Boolean> createConnectionTask(final boolean hci, Connection connectionToBeUpdated, final ChangeCallback callback) {
        // Journey, PlnJourney and NativeJourney instances all share HciRequestTask2. Any other
        // connection type gets null.
        if (connectionToBeUpdated instanceof Journey || isSupportedType(connectionToBeUpdated)) {
            return new HciRequestTask2(context, connectionToBeUpdated, callback);
        }
        return null;
    }

    @Override
    public AsyncTask<Void, ?, Boolean> createRequestTask(Product product, ProductCallback callback) {
        // Only LabelAttribute products can be requested; any other product gives null.
        if (product instanceof LabelAttribute) {
            return new JourneyDetailsTask(context, product, callback);
        }
        return null;
    }

}
