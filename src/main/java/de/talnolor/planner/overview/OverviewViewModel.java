/*
 * Turns a stream of loading results into separate live values for the overview screen. observe
 * registers a ResultObserver on the result, and that observer calls postResult. postResult splits
 * each resource into data, loading and error flags and raises a one-off error message event.
 */
package de.talnolor.planner.overview;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.Resource;
import de.talnolor.data.ResourceStatus;
import de.talnolor.utils.livedata.LifecycleSource;
import de.talnolor.utils.livedata.SingleLiveEvent;
import de.talnolor.utils.livedata.ValueLiveData;

public class OverviewViewModel extends ViewModel {

    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> errorText = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorVisible = new MutableLiveData<>();
    private final MutableLiveData<ConnectionSet2> connections = new MutableLiveData<>();
    private final MutableLiveData<Boolean> connectionsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> reloadVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> notLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refreshing = new ValueLiveData<>(true);

    public void observe(@NonNull LiveData<Resource<ConnectionSet2>> result) {
        // The observer is registered without a lifecycle owner, so updates arrive even while no
        // screen is active.
        result.observeForever(new ResultObserver(this));
    }

    void postResult(Resource<ConnectionSet2> resource) {
        connections.postValue(resource.data);
        loading.postValue(resource.status == ResourceStatus.LOADING);
        errorText.postValue(resource.message);
        // The error text shows only when a message exists and no data is loaded. For example,
        // ERROR with old data keeps the list and leaves this false.
        errorVisible.postValue(resource.message != null && resource.data == null);
        connectionsVisible.postValue(resource.status != ResourceStatus.LOADING && resource.data != null);
        // LOADING with data gives reload true and connections visible false, while ERROR with data
        // gives reload false.
        reloadVisible.postValue(resource.status != ResourceStatus.ERROR && resource.data != null);
        notLoading.postValue(resource.status != ResourceStatus.LOADING);
        // While data is still present, the error arrives as a one-off event, shown as a toast by
        // ErrorToastObserver, instead of as the error text.
        if (resource.status == ResourceStatus.ERROR && resource.data != null) {
            errorMessage.setValue(resource.message);
        }
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getErrorText() {
        return errorText;
    }

    public LiveData<Boolean> getErrorVisible() {
        return errorVisible;
    }

    public LiveData<ConnectionSet2> getConnections() {
        return connections;
    }

    public LiveData<Boolean> getConnectionsVisible() {
        return connectionsVisible;
    }

    public LiveData<Boolean> getReloadVisible() {
        return reloadVisible;
    }

    public LiveData<Boolean> getNotLoading() {
        return notLoading;
    }

    public LifecycleSource<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

}
