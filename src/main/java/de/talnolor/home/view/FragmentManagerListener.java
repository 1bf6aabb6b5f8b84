package de.talnolor.home.view;

import android.support.v4.app.FragmentManager;

/**
 * Receives the {@link FragmentManager} to be used.
 */
public interface FragmentManagerListener {

    /**
     * Set the {@link FragmentManager} to be used by the listener.
     *
     * @param manager The fragment manager
     */
    void setFragmentManager(FragmentManager manager);

}
