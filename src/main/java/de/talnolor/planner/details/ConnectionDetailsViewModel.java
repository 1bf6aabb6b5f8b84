/*
 * Turns a stream of connection resources into separate LiveData for the current connection, a
 * loading flag, whether a usable connection exists, and one-shot error messages. observe registers
 * one shared observer on the given source with no lifecycle owner. Each resource it emits goes
 * through handleResource, which updates all four outputs.
 */
package de.talnolor.planner.details;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;
import de.talnolor.utils.livedata.LifecycleSource;
import de.talnolor.utils.livedata.SingleLiveEvent;
import de.talnolor.utils.livedata.ValueLiveData;

public class ConnectionDetailsViewModel {
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final MutableLiveData<Connection2> connection = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new ValueLiveData<>(false);
    private final MutableLiveData<Boolean> hasConnection = new ValueLiveData<>(false);
    private final ConnectionDataObserver dataObserver = new ConnectionDataObserver(this);

    public void observe(@NonNull LiveData<Resource<Connection2>> connectionLiveData) {
        // observeForever keeps the observer registered until it is removed; every source passed
        // here feeds the same outputs.
        connectionLiveData.observeForever(dataObserver);
    }

    void handleResource(Resource<Connection2> resource) {
        // The last connection stays in place when a resource without data arrives, for example
        // while loading or after an error.
        if (resource.data != null) {
            connection.postValue(resource.data);
        }
        loading.postValue(resource.status == ResourceStatus.LOADING);
        // A cancelled connection counts as no connection, which deactivates the navigation button
        // bound to this value.
        hasConnection.postValue(resource.data != null && resource.data.getProblemState() != TalnolorDataTypes.ProblemState.CANCEL);
        // Unlike the postValue calls above, setValue delivers at once and is meant for the main
        // thread; non-error resources reset the event to null.
        errorMessage.setValue(resource.status == ResourceStatus.ERROR ? resource.message : null);
    }

    public LifecycleSource<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Connection2> getConnection() {
        return connection;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getHasConnection() {
        return hasConnection;
    }
}
