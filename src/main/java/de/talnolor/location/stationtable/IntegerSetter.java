/*
 * Forwards each index reported by a product filter view into a live data value.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.MutableLiveData;

import de.talnolor.ui.view.ProductFilterIndexListener;

/**
 * Writes each changed index into a live data.
 */
public class IntegerSetter implements ProductFilterIndexListener {

    private MutableLiveData<Integer> integerLiveData;

    public IntegerSetter(MutableLiveData<Integer> indexLiveData) {
        this.integerLiveData = indexLiveData;
    }

    @Override
    public void onIndexChanged(int index) {
        // postValue may be called from any thread and delivers on the main thread. Several posts
        // before delivery keep only the last index.
        integerLiveData.postValue(index);
    }
}
