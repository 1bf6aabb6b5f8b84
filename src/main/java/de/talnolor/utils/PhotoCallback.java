package de.talnolor.utils;

import android.graphics.Bitmap;

/**
 * Returns the result of a camera activity retrieved by {@link PhotoShooter}
 *
 */
public interface PhotoCallback {
	/**
	 * Gets called after taking a photo.
	 *
	 * @param photo the taken photo as a bitmap.
	 */
	void onPhotoReady(Bitmap photo);

	/**
	 * Gets called if something went wrong.
	 */
	void onFailed();
}
