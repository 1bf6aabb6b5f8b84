package de.talnolor.ui.view;

import android.support.annotation.NonNull;

/**
 * Public listener to react on toggle selection updates
 */
public interface ToggleStateListener {
    /**
     * Receives the toggle button, never null, and its selected value.
     */
    void onValueChanged(@NonNull MultiStateToggleButton v, int value);
}
