/*
 * Builds the built-in avatars from a string array of drawable names, resolving each name to a
 * drawable at construction and keeping the list for later calls. A name that matches no drawable
 * falls back to the first array entry. That entry also serves as the default avatar, so the array
 * needs at least one entry. The class also wraps bitmaps into drawables for AvatarStore.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;

import java.util.ArrayList;
import java.util.List;

public class AvatarProvider {
    private final Context context;
    private List<KidsAppAvatar> avatars;

    public AvatarProvider(@NonNull Context context) {
        this.context = context;
        loadAvatars();
    }

    private void loadAvatars() {
        String[] avatarNames = context.getResources().getStringArray(R.array.kidsapp_avatars);
        this.avatars = new ArrayList<>();

        for (String name : avatarNames) {
            this.avatars.add(new KidsAppAvatar(name, getAvatarDrawable(name)));
        }
    }

    public Drawable getAvatarDrawable(@NonNull String name) {
        return ContextCompat.getDrawable(context, getAvatarResourceId(name));
    }

    public Drawable bitmapToDrawable(@NonNull Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public List<KidsAppAvatar> getAvatars() {
        // Returns a copy so callers can't change the provider's list.
        return new ArrayList<>(this.avatars);
    }

    @NonNull
    public KidsAppAvatar getDefaultAvatar() {
        return this.avatars.get(0);
    }

    @DrawableRes
    public int getAvatarResourceId(@NonNull String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource matches; an unknown name then resolves to the
        // id of the array's first name.
        int id = resources.getIdentifier(name, "drawable", context.getPackageName());

        if (id == 0) {
            String defaultAvatarName = resources.getStringArray(R.array.kidsapp_avatars)[0];
            id = resources.getIdentifier(defaultAvatarName, "drawable", context.getPackageName());
        }

        return id;
    }
}
