/*
 * Callback that RequestProfileManager runs after profiles are saved or removed.
 */
package de.talnolor.cache;

public interface RequestProfileListener {
    void onChanged();
}
