/*
 * Read-only holder for one contact's display name, postal address and optional photo. Only the
 * name is marked non-null, and there are no setters, so each value is fixed when the entry is
 * built.
 */
package de.talnolor.data.contacts;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ContactEntry {

    @NonNull
    private String name;
    @Nullable
    private String address;
    @Nullable
    private Bitmap photo;

    public ContactEntry(@NonNull String name, @Nullable String address, @Nullable Bitmap photo) {
        this.name = name;
        this.address = address;
        this.photo = photo;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getAddress() {
        return address;
    }

    @Nullable
    public Bitmap getPhoto() {
        return photo;
    }
}
