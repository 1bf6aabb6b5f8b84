package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ContextUtils;

/**
 * Loader for the image download.
 */
class ImageDownloadTask extends AsyncTask<String, Void, Drawable> {
    /**
     * The view is read on the worker thread for its measured size and scale flag, and written on
     * the main thread in showDrawable.
     */
    final OnlineImageView imageView;
    private Context context;
    private HttpClient httpClient;

    ImageDownloadTask(OnlineImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    protected Drawable doInBackground(String... params) {
        String url = params[0];
        byte[] source = null;

        // A new client is created for each run on the background thread.
        httpClient = HttpClientFactory.create(context);

        try {
            source = httpClient.fetchWithMethod(url, null, TalnolorDataTypes.HttpMethod.GET);
        } catch (TalnolorNetworkException e) {
            // if debug logging, log error
            if (ContextUtils.isDebugBuild()) {
                Log.e("OnlineImageView", "Download of image failed", e);
            }
        }

        // A failed download gives null, which still reaches the listener. A cancelled task returns
        // early, and AsyncTask then skips onPostExecute.
        if (isCancelled() || source == null) {
            return null;
        }

        Drawable result = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Measured sizes are 0 before layout, so the image is then decoded at full size.
            int reqWidth = imageView.getMeasuredWidth();
            int reqHeight = imageView.getMeasuredHeight();

            // use dimensions (from layout) to decide if bitmap needs to be downsampled
            if (imageView.resizeBitmap && (reqWidth > 0 && reqHeight > 0)) {
                // first load the bitmap only to get the bounds info.
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this fills only outWidth and outHeight and returns
                // no bitmap.
                BitmapFactory.decodeByteArray(source, 0, source.length, options);

                // set the sample size to the desired sampling value.
                options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
                // This must be reset, or the decode below would also return no bitmap.
                options.inJustDecodeBounds = false;
            }

            // Checked again before the full decode, which is the expensive step.
            if (isCancelled()) {
                return null;
            }

            // create bitmap; decoding errors make the image loading fail silently
            Bitmap img = BitmapFactory.decodeByteArray(source, 0, source.length, options);
            // decodeByteArray returns null for data it cannot decode. Throwing sends that case to
            // the same logging path.
            if (img == null) {
                throw new Exception("Bitmap is null!");
            }
            result = new BitmapDrawable(this.context.getResources(), img);
        } catch (Exception e) {
            if (ContextUtils.isDebugBuild()) {
                Log.e("OnlineImageView", "Error decoding image!", e);
            }
        }
        return result;
    }

    // once complete, notify the listener and set the image to the view.
    @Override
    protected void onPostExecute(Drawable result) {
        super.onPostExecute(result);

        showDrawable(result);
    }

    /**
     * The listener is told even for null so it learns of failure. A null result keeps the current
     * image.
     */
    protected void showDrawable(Drawable result) {
        if (imageView.downloadCompleteListener != null) {
            imageView.downloadCompleteListener.onIconChanged(result);
        }
        if (result != null) {
            imageView.setImageDrawable(result);
        }
    }
}
