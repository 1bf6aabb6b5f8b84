/*
 * Exposes a connection request's origin name, destination name, summary text and loading flag as
 * LiveData for the UI. updateFromRequest copies both names from the request and leaves the summary
 * to the injected RequestFormatter, while setLoading toggles the flag. Every write goes through
 * postValue, so these methods can be called from any thread and observers receive the values later
 * on the main thread.
 */
package de.talnolor.planner.request;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.formatter.RequestFormatter;
import de.talnolor.utils.livedata.ValueLiveData;

/**
 * Holds the display texts of a connection request. loading starts as false; the name and summary
 * values start unset until updateFromRequest runs.
 */
public class RequestViewModel extends ViewModel
{
	private final MutableLiveData<String> originName = new MutableLiveData<>();
	private final MutableLiveData<String> destinationName = new MutableLiveData<>();
	private final MutableLiveData<Boolean> loading = new ValueLiveData<>(false);
	private final MutableLiveData<String> summary = new MutableLiveData<>();

	private final RequestFormatter formatter;

	public RequestViewModel(RequestFormatter formatter) {
		this.formatter = formatter;
	}

	public void updateFromRequest(@NonNull ConnectionRequest request) {
		// A missing start location or target is published as an empty string rather than skipped,
		// so observers always get an update for both names.
		originName.postValue(request.getStartLocation() != null ? request.getStartLocation().getName() : "");
		destinationName.postValue(request.getTarget() != null ? request.getTarget().getName() : "");
		// The summary's wording depends entirely on the formatter passed to the constructor.
		summary.postValue(formatter.formatRequest(request));
	}

	public LiveData<String> getOriginName() {
		return originName;
	}

	public LiveData<String> getDestinationName() {
		return destinationName;
	}

	public LiveData<Boolean> isLoading() {
		return loading;
	}

	public LiveData<String> getSummary() {
		return summary;
	}

	public void setLoading(boolean loading) {
		// With postValue, if several values are posted before the main thread runs, observers
		// receive only the last one.
		this.loading.postValue(loading);
	}
}
