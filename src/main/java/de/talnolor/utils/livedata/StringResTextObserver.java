/*
 * Renders a StringResourceValue into a TextView. Without format arguments the resource id is set
 * directly; otherwise the string is formatted through the view's context. A null value leaves the
 * text unchanged.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.TextView;

final class StringResTextObserver implements Observer<StringResourceValue> {
    final TextView view;

    StringResTextObserver(TextView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable StringResourceValue aBoolean) {
        if (aBoolean != null) {
            if (aBoolean.formatArgs == null) {
                view.setText(aBoolean.resId);
            } else {
                view.setText(view.getContext().getString(aBoolean.resId, aBoolean.formatArgs));
            }
        }
    }
}
