/*
 * Callback that receives the view that was selected.
 */
package de.talnolor.ui.view;

import android.view.View;

public interface ViewSelectionListener {
    void onViewSelected(View selectedView);
}
