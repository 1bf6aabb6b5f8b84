package de.talnolor.planner.kidsapp.onboarding;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

/**
 * An onboarding page's model that tells whether its input is complete, so the page may be left.
 */
public interface PageInputCompletable {
    @NonNull
    LiveData<Boolean> getPageInputComplete();
}
