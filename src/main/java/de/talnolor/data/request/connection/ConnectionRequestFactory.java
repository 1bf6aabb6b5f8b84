package de.talnolor.data.request.connection;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.ConnectionMode;
import de.talnolor.app.MainConfig;

/**
 * A factory class for connection requests depending on the configured search
 * method.
 *
 */
public class ConnectionRequestFactory {

    public static @Nullable
    ConnectionTask createRequest(Context context, @Nullable ConnectionRequest request) {
        ConnectionTask online = null;
        // Each task is built only when the configured mode can use it. The other one stays null.
        if (MainConfig.getInstance2().getSearchMethod() != ConnectionMode.OFFLINE) {
            online = createOfflineRequest(context, request);
        }

        ConnectionTask offline = null;
        if (MainConfig.getInstance2().getSearchMethod() != ConnectionMode.ONLINE) {
            offline = createOnlineRequest(request);
        }

        switch (MainConfig.getInstance2().getSearchMethod()) {
            case ONLINE:
                return online;

            case OFFLINE:
                return offline;

            case HYBRID:
                return new SwitchingConnectionRequestManager( online, offline );

            // Any mode other than ONLINE, OFFLINE or HYBRID gives null.
            default:
        }
        return null;
    }

    /**
	 * Creates a request that uses the kernel API if its data are usable,
	 * otherwise one that reads stored result data.
	 * 
	 * @return the request
	 */
	public static @NonNull ConnectionTask createOnlineRequest(@Nullable ConnectionRequest request) {
		// Uses the kernel when its data are usable. Otherwise the result is read from the stored
		// favorite data.
		if (MainConfig.getInstance2().isOfflineDataUsable()){
			return new ConnectionRequestTask(request);
		} else {
			return new FetchOfflineConnectionsTask(request);
		}
	}

	/**
	 * Creates a RequestTask for the given context.
	 *
	 * @param context
	 * @return the request
	 *
	 * @see #createOnlineRequest(de.talnolor.data.request.connection.ConnectionRequest)
	 */
	public static @NonNull ConnectionTask createOfflineRequest(Context context, @Nullable ConnectionRequest request){
		return new ConnectionRequestManager(context, request);
	}
}
