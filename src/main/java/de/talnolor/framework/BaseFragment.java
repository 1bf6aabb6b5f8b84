package de.talnolor.framework;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.fragments.TalnolorFragment;

/**
 * Screen base with helpers to bind views to live data for as long as the screen lives.
 */
public class BaseFragment extends TalnolorFragment {

    /**
     * Shows the view while the data is true and hides it (GONE) otherwise, null included.
     */
    protected void bindVisibility(@Nullable final View view, LiveData<Boolean> visible) {
        if (view == null || visible == null) {
            return;
        }
        visible.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isVisible) {
                view.setVisibility(isVisible != null && isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }
}
