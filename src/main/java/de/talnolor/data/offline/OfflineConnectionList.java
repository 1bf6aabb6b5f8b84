/*
 * Connection result list filled from the kernel's current connection result. It marks the list
 * complete and allows earlier and later queries, then wraps each native connection in an
 * OfflineConnection and releases the native object once it has been copied.
 */
package de.talnolor.data.offline;

import de.talnolor.data.impl.ConnectionList;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.jni.HLibConnection;
import de.talnolor.jni.HLibConnectionResult;
import de.talnolor.jni.HLibTalnolorKernel;

/**
 * The connection query result for offline plans
 */
public class OfflineConnectionList extends ConnectionList {

    public OfflineConnectionList(ConnectionRequest request) {
        super(request);

        complete = true;
        hasLater = true;
        hasEarlier = true;

        HLibConnectionResult result = HLibTalnolorKernel.getConnectionResult();

        // With no native result the list stays empty but keeps the flags set above.
        if (result==null) {
            return;
        }

        for (int i=0; i<result.getCount(); i++) {
            HLibConnection nativeConnection = result.getConnection(i);
            connections.add(new OfflineConnection(nativeConnection));
            nativeConnection.release();
        }

    }

    public void setRequest(RequestErrorInfo request) {
        this.request = request;
    }
}
