/*
 * Binds LiveData values to Android views. Each method registers a view-specific observer under the
 * given LifecycleOwner, so updates arrive only while the owner is at least started, and the
 * observer is removed when the owner is destroyed. Every binding is one-way except
 * bindErasableText, which also feeds user edits back into the MutableLiveData.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.ui.view.ErasableEditText;

public class DataBindings {
    /**
     * False or null makes the view INVISIBLE, so it keeps its layout space; bindGone drops that
     * space as well.
     */
    public static void bindVisibility(@NonNull LifecycleOwner lifecycleOwner, @NonNull View view, @NonNull LiveData<Boolean> liveDataTarget) {
        liveDataTarget.observe(lifecycleOwner, new VisibilityObserver(view));
    }

    /**
     * False or null makes the view GONE, so it takes no layout space.
     */
    public static void bindGone(@NonNull LifecycleOwner lifecycleOwner, @NonNull View view, @NonNull LiveData<Boolean> liveDataTarget) {
        liveDataTarget.observe(lifecycleOwner, new GoneVisibilityObserver(view));
    }

    public static void bindText(@NonNull LifecycleOwner lifecycleOwner, @NonNull TextView textView, @NonNull LiveData<String> liveDataTarget) {
        liveDataTarget.observe(lifecycleOwner, new StringTextObserver(textView));
    }

    public static void bindCharSequence(@NonNull LifecycleOwner lifecycleOwner, @NonNull TextView textView, @NonNull LiveData<CharSequence> liveDataTarget) {
        liveDataTarget.observe(lifecycleOwner, new CharSequenceTextObserver(textView));
    }

    /**
     * On each change, resolves the resource id against the TextView's context and formats it when
     * arguments are present.
     */
    public static void bindStringRes(@NonNull LifecycleOwner lifecycleOwner, @NonNull TextView textView, @NonNull LiveData<StringResourceValue> liveDataTarget) {
        liveDataTarget.observe(lifecycleOwner, new StringResTextObserver(textView));
    }

    /**
     * Both directions compare before writing, so a value set here does not bounce back: the
     * observer skips equal text and the watcher skips equal values.
     */
    public static void bindErasableText(@NonNull LifecycleOwner lifecycleOwner, @NonNull ErasableEditText textView, @NonNull MutableLiveData<String> liveDataTarget) {
        liveDataTarget.observe(lifecycleOwner, new ErasableTextObserver(textView));

        // the watcher is never removed
        textView.addTextWatcher(new TwoWayTextWatcher(liveDataTarget));
    }

    public static void bindImage(@NonNull LifecycleOwner lifecycleOwner, @NonNull ImageView view, @NonNull LiveData<Drawable> liveDataTarget) {
        liveDataTarget.observe(lifecycleOwner, new ImageDrawableObserver(view));
    }

    /**
     * A null value leaves the enabled state unchanged.
     */
    public static void bindEnabled(@NonNull LifecycleOwner lifecycleOwner, @NonNull View view, @NonNull LiveData<Boolean> liveDataTarget) {
        liveDataTarget.observe(lifecycleOwner, new EnabledObserver(view));
    }

    public static void bindContentDescription(@NonNull LifecycleOwner lifecycleOwner, @NonNull View view, @NonNull LiveData<String> liveDataTarget) {
        liveDataTarget.observe(lifecycleOwner, new ContentDescriptionObserver(view));
    }
}
