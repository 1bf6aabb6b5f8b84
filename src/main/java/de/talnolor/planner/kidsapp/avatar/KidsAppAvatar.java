/*
 * An avatar identified by its name, with equality and hashing based only on that name, so two
 * instances with the same name count as one.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Random;

public class KidsAppAvatar {
    @NonNull
    private final String name;

    @NonNull
    private final Drawable icon;

    public KidsAppAvatar(@NonNull Drawable icon) {
        this(null, icon);
    }

    public KidsAppAvatar(@Nullable String name, @NonNull Drawable icon) {
        this.name = (name == null) ? generateName() : name;
        this.icon = icon;
        // Sets the drawable's bounds to its intrinsic size; this changes the drawable passed in.
        this.icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
    }

    @NonNull
    private String generateName() {
        long timestamp = System.currentTimeMillis();
        int rnd = (new Random()).nextInt();

        // For example, a timestamp of 1000 and a random value of -5 give avatarPicture1000:-5; the
        // random part makes a clash within one millisecond unlikely.
        return "avatarPicture" + timestamp + ":" + rnd;
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    @NonNull
    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public boolean equals(Object otherObj) {
        return otherObj instanceof KidsAppAvatar && ((KidsAppAvatar) otherObj).getName().equals(getName());
    }
}
