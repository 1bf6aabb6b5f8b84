package de.talnolor.planner.kidsapp.onboarding;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Onboarding page showing a fixed layout. By default it can always be left.
 */
public class StaticOnboardingPage {

    protected final Context context;
    @LayoutRes
    private final int layoutId;

    public StaticOnboardingPage(@NonNull Context context, @LayoutRes int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public View createView(@NonNull LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * Runs proceedRunnable once the page may be left.
     */
    public void validateAndProceed(@NonNull Runnable proceedRunnable) {
        proceedRunnable.run();
    }
}
