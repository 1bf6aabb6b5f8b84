/*
 * Downloads a bitmap from a URL on a background thread while a loading indicator is shown. It then
 * puts the result into the journey-details image view and signals the outcome through
 * imageLoadingCallback.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Lädt das Bild aus der Quelle
 */
class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final JourneyDetailsImageView view;

    ImageLoadTask(JourneyDetailsImageView view) {
        super();
        this.view = view;
    }

    @Override
    @SuppressLint("NewApi")
    protected Bitmap doInBackground(String... params) {
        // Only the first argument is used, as the source URL.
        String src = params[0];
        Bitmap bitmap = null;
        try (InputStream in = new URL(src).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
            // Images wider than 4096 px are scaled to exactly 4096 wide with the aspect ratio
            // kept; 8192×2000 becomes 4096×1000.
            if (bitmap != null && bitmap.getWidth() > 4096) {
                bitmap = Bitmap.createScaledBitmap(bitmap, 4096, (int) (bitmap.getHeight() * (4096d / bitmap.getWidth())), true);
            }
        }
        catch (IOException e) {
            // A failure while opening or reading leaves bitmap null.
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    @Override
    protected void onPreExecute() {
        view.loadingIndicator.setVisibility(View.VISIBLE);
    }

    protected void showBitmap(Bitmap result) {
        view.loadingIndicator.setVisibility(View.GONE);
        view.imageView.setImageBitmap(result);
        // A null result calls onExpanded and a loaded bitmap calls onCollapsed.
        if (result == null) {
            view.imageLoadingCallback.onExpanded();
        }
        else {
            view.imageLoadingCallback.onCollapsed();
        }
    }
}
