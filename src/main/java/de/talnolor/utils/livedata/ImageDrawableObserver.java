/*
 * Sets each Drawable the observed LiveData emits as the ImageView's image; a null value passed to
 * setImageDrawable clears the image.
 */
package de.talnolor.utils.livedata;

import android.arch.lifecycle.Observer;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

final class ImageDrawableObserver implements Observer<Drawable> {
    final ImageView view;

    ImageDrawableObserver(ImageView view) {
        this.view = view;
    }

    @Override
    public void onChanged(@Nullable Drawable aBoolean) {
        view.setImageDrawable(aBoolean);
    }
}
