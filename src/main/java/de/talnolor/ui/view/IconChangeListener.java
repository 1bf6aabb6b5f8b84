package de.talnolor.ui.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Icon listener implementation
 */
public interface IconChangeListener {

    /**
     * Called by the view if the icon drawable changed
     *
     * @param iconDrawableRef the new drawable
     */
    void onIconChanged(@Nullable Drawable iconDrawableRef);

}
