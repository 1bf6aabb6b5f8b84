package de.talnolor.emergencycontact;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.cache.StorageManager;

/**
 * Helper component to provide the contact photos loaded from storage
 */
public class ContactDrawableProvider {
    /**
     * Used for resources when wrapping stored bitmaps and for resolving fallback drawables.
     */
    private Context context;

    public ContactDrawableProvider(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Load a drawable with a given id from storage.
     *
     * @param drawableId the id to access the drawable
     * @param defaultRes the drawable to show if the requested drawable does not exist
     * @return the drawable
     */
    public synchronized Drawable loadDrawable(int drawableId, @DrawableRes int defaultRes) {

        Bitmap photo = StorageManager.getBackend().load(drawableId);
        // If storage has no bitmap for the id, the caller's defaultRes is resolved instead. The
        // result is never a stored null.
        return photo != null ? new BitmapDrawable(context.getResources(), photo) : ContextCompat.getDrawable(context, defaultRes);
    }

    public Drawable getDefaultDrawable() {
        // Placeholder photo for a new contact, set by setContact(null).
        return ContextCompat.getDrawable(context, R.drawable.haf_onboarding_contact);
    }

}
