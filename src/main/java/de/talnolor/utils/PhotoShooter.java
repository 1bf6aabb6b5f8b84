package de.talnolor.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;

import de.talnolor.app.ActivityHost;
import de.talnolor.app.ActivityResultListener;
import de.talnolor.app.permission.CameraPermissionChecker;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.app.permission.PermissionRequester;

import java.io.File;
import java.io.IOException;

/**
 * Uses the camera to perform photo shootings.
 */
public class PhotoShooter implements ActivityResultListener {
	/**
	 * Camera results arrive through onActivityResult for request code 99. The listener is removed
	 * once that code is seen.
	 */
	@NonNull
	private final ActivityHost host;
	@NonNull
	private final PermissionRequestHost permissionContext;
	private final Context context;
	private final int targetHeight;
	private final int targetWidth;
	private PhotoCallback callback;
	private Drawable watermark;

	/**
	 * Creates a new camera worker for performing photos.
	 *
	 * @param context  the current context used for accessing resources.
	 * @param host     the activity host used for showing the camera app.
	 * @param callback the callback for submitting the current photo.
	 * @param width    the maximum width of the images to load.
	 * @param height   the maximum height of the images to load
	 */
	public PhotoShooter(Context context, @NonNull final PermissionRequestHost permissionContext, @NonNull final ActivityHost host, final PhotoCallback callback, final int width, final int height) {
		this.context = context;
		this.permissionContext = permissionContext;
		this.host = host;
		this.callback = callback;
		this.targetHeight = height;
		targetWidth = width;
	}

	/**
	 * Creates a new camera worker for performing photos.
	 *
	 * @param context   the current context used for accessing resources.
	 * @param host      the activity host used for showing the camera app.
	 * @param callback  the callback for submitting the current photo.
	 * @param watermark the watermark for showing in front of the taken photo.
	 */
	public PhotoShooter(Context context, @NonNull final PermissionRequestHost permissionContext, @NonNull final ActivityHost host, final PhotoCallback callback, final Drawable watermark) {
		// The watermark must be non-null. Its intrinsic size becomes the target size for
		// downsampling the photo.
		this(context, permissionContext, host, callback, watermark.getIntrinsicWidth(), watermark.getIntrinsicHeight());
		this.watermark = watermark;
	}

	final void launchCamera() {
		host.addResultListener(this);

		// The camera writes into one fixed cache file, so each shot overwrites the previous one.
		File imageFile = getCacheImageFile();
		if (imageFile == null) {
			// The cache directory couldn't be accessed
			callback.onFailed();
			return;
		}

		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file provider for this authority must cover the sharedCache subdirectory, otherwise
		// FileProvider throws IllegalArgumentException.
		Uri imageUri = FileProvider.getUriForFile(context, ContextUtils.getFileProviderAuthority(context), imageFile);
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

		// set resource uri access to all apps able to handle the given intent
		captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		// Grant flags apply to the intent's data and clip data, not to extras. Putting the output
		// URI into ClipData extends the grant to it.
		captureIntent.setClipData(ClipData.newRawUri(null, imageUri));

		if (context.getPackageManager().resolveActivity(captureIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
			// There's no app for performing picture intents on the current system
			callback.onFailed();
		} else {
			// Launch the camera app and listen to the call result.
			host.startActivityForResult(captureIntent, 99);
		}
	}

	/**
	 * Launches the camera app for taking a photo, requesting the camera permission if necessary.
	 */
	public void takePhoto() {
		// A SecurityException during launch leads to a camera permission request.
		// CameraPermissionListener calls launchCamera again once the permission is granted.
		try {
			launchCamera();
		} catch (SecurityException e) {
			CameraPermissionChecker permissionChecker = new CameraPermissionChecker(context);
			PermissionRequester requester = new PermissionRequester(permissionContext, permissionChecker, null, new CameraPermissionListener(this));
			requester.start();
		}
	}

	private File getCacheImageFile() {
		File cacheDir = new File(context.getCacheDir(), "sharedCache");
		if (!cacheDir.exists() && !cacheDir.mkdirs()) {
			return null;
		}

		return new File(cacheDir, "camera_import.jpg");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != 99) {
			return;
		}

		host.removeResultListener(this);
		if (resultCode == Activity.RESULT_OK) {
			// Take the saved image file and translate into a bitmap ...
			File imageFile = getCacheImageFile();
			if (imageFile == null) {
				callback.onFailed();
				return;
			}

			Bitmap avatarImage = decodeSampledBitmap(imageFile);
			if (avatarImage == null) {
				callback.onFailed();
				return;
			}

			// The image stays unrotated if the exif data cannot be read.
			avatarImage = applyExifRotation(imageFile, avatarImage);
			avatarImage = applyWatermark(avatarImage);

			// Delete the temporary cache file after extracting the image bitmap
			imageFile.delete();
			callback.onPhotoReady(avatarImage);
		} else if (resultCode != Activity.RESULT_CANCELED) {
			// The result activity returned an unexpected call result.
			callback.onFailed();
		}
	}

	@Nullable
	private Bitmap applyExifRotation(File imageFile, Bitmap avatarImage) {
		// Extract the image rotation from the exif tag.
		try {
			int rotation = 0;
			ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				default:
				case ExifInterface.ORIENTATION_NORMAL:
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}

			// Rotate the image if necessary ...
			if (rotation != 0) {
				avatarImage = rotateBitmap(avatarImage, rotation);
			}

			return avatarImage;
		} catch (IOException e) {
			Log.e("PhotoShooter", "Cannot read exif data", e);
			return avatarImage;
		}
	}

	@Nullable
	private Bitmap applyWatermark(Bitmap backgroundImage) {
		// Apply the watermark ...
		if (watermark != null) {
			Bitmap foregroundImage = BitmapUtils.toBitmap(watermark);
			backgroundImage = BitmapUtils.createMaskedBitmap(context, backgroundImage, foregroundImage, null);
		}

		return backgroundImage;
	}

	@Nullable
	private Bitmap decodeSampledBitmap(File imageFile) {
		// Read the bitmap dimensions ...
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

		// Calculate the sample size and transform the bounds to bitmap ...
		options.inSampleSize = calculateInSampleSize(options, targetHeight, targetWidth);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
	}

	private Bitmap rotateBitmap(Bitmap source, int angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
				matrix, true);
	}

	/**
	 * Returns the largest power of two that keeps both sides at or above the target. For a
	 * 4000x3000 image with a 1000x750 target the result is 4, which decodes to 1000x750. Images
	 * smaller than twice the target in either side stay at 1.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqHeight, int reqWidth) {
		// Raw height and width of image
		int inSampleSize = 1;
		final int height = options.outHeight;
		final int width = options.outWidth;

		if (height / 2 >= reqHeight && width / 2 >= reqWidth) {
			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both height and width larger than the requested height and width.
			while ((height / 2) / inSampleSize >= reqHeight
					&& (width / 2) / inSampleSize >= reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

}
