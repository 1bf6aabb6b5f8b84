/*
 * Persists the confirmed avatar as a name plus an image id in a key-value store, while the bitmap
 * itself is kept in a separate bitmap store. Every avatar is saved as a bitmap, built-in ones
 * included. Loading therefore rebuilds the drawable from the stored image, not from resources.
 */
package de.talnolor.planner.kidsapp.avatar;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.cache.BitmapStore;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.BitmapUtils;

public class AvatarStore {

    private static final String KEY_AVATAR_NAME = "KEY_AVATAR_NAME";
    private static final String KEY_AVATAR_IMAGE_ID = "KEY_AVATAR_IMAGE_ID";

    private final KeyValueStore storage;
    private final BitmapStore imageCache;

    @NonNull
    private final AvatarProvider provider;

    public AvatarStore(@NonNull AvatarProvider provider) {
        this.storage = StorageManager.open("AvatarStore");
        this.imageCache = StorageManager.getBackend();

        this.provider = provider;
    }

    public boolean saveAvatar(@NonNull KidsAppAvatar avatar) {
        Bitmap bitmap = BitmapUtils.toBitmap(avatar.getIcon());
        int imageId = imageCache.store(bitmap);

        // A non-positive id means storing failed; the previous avatar keys stay untouched.
        if (imageId <= 0) {
            return false;
        }

        if (storage.containsKey(KEY_AVATAR_IMAGE_ID)) {
            // The old image is deleted only after the new one is stored, so a failed store never
            // leaves the keys pointing at a deleted image.
            imageCache.delete2(Integer.valueOf(storage.get(KEY_AVATAR_IMAGE_ID)));
        }
        storage.putString2(KEY_AVATAR_IMAGE_ID, String.valueOf(imageId));
        storage.putString2(KEY_AVATAR_NAME, avatar.getName());

        return true;
    }

    @Nullable
    public KidsAppAvatar loadAvatar() {
        if (!hasAvatar()) {
            return null;
        }

        String name = storage.get(KEY_AVATAR_NAME);
        int imageId = Integer.valueOf(storage.get(KEY_AVATAR_IMAGE_ID));

        Bitmap bitmap = imageCache.load(imageId);

        // If either part is missing the result is null, and the view model then uses the
        // provider's default avatar.
        if (name != null && bitmap != null) {
            return new KidsAppAvatar(name, provider.bitmapToDrawable(bitmap));
        }

        return null;
    }

    public boolean hasAvatar() {
        return storage.containsKey(KEY_AVATAR_NAME);
    }

}
