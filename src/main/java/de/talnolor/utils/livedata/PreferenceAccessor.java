/*
 * Reads and writes a value of type T for a SharedPreferenceLiveData's key.
 */
package de.talnolor.utils.livedata;

interface PreferenceAccessor<T> {
    void set(SharedPreferenceLiveData<T> data, T aBoolean);

    T get(SharedPreferenceLiveData<T> data);
}
