package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import de.talnolor.common.R;

/**
 * An {@link android.widget.ImageView} which downloads online images.
 */
public class OnlineImageView extends AppCompatImageView {

    private String imageUrl;

    /**
     * If {@code true}, the {@link android.graphics.Bitmap} of the {@link android.graphics.drawable.Drawable} gets resized
     */
    volatile boolean resizeBitmap;

    /**
     * At most one task per view; every new start cancels the previous one.
     */
    private ImageDownloadTask downloadTask;

    IconChangeListener downloadCompleteListener;

    /**
     * Creates a new {@link OnlineImageView} object.
     *
     * @param context the context of the view
     */
    public OnlineImageView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public OnlineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public OnlineImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    /**
     * Applies all custom attributes to this view.
     *
     * @param attrs the {@link AttributeSet} containing the custom attributes
     */
    private void applyAttributes(@Nullable AttributeSet attrs) {
        readAttributes(attrs);
    }

    /**
     * Reads all custom attributes.
     *
     * @param attrs the attributes from which to read
     */
    private void readAttributes(AttributeSet attrs) {
        // With a null attribute set, which happens for views built in code, this yields the
        // defaults: no URL and no resizing.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.android.sbahnberlin.R.styleable.OnlineImageView, 0, 0);
        try {
            imageUrl = array.getString(de.talnolor.android.sbahnberlin.R.styleable.OnlineImageView_imageUrl);
            resizeBitmap = array.getBoolean(de.talnolor.android.sbahnberlin.R.styleable.OnlineImageView_resizeBitmap, false);
        } finally {
            array.recycle();
        }
    }

    /**
     * A URL set from XML or before attaching is downloaded here. Every attach starts a new
     * download.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageUrl != null) {
            startDownload();
        }
    }

    /**
     * Sets the given image url to this URL and downloads the contents, if not {@code null}.
     *
     * @param imageUrl the image url, can be {@code null}
     */
    public void setImageUrl(@Nullable String imageUrl) {
        if (imageUrl == null) {
            this.imageUrl = null;
            cancelDownload();
        } else if (!imageUrl.equals(this.imageUrl)) {
            this.imageUrl = imageUrl;
            startDownload();
        }
    }

    /**
     * If {@code true}, the {@link android.graphics.Bitmap} of the {@link android.graphics.drawable.Drawable}
     * gets resized
     *
     * @param resizeBitmap {@code true} resizes the {@link android.graphics.Bitmap}, otherwise
     *                     keeps the original size
     */
    public void setResizeBitmap(boolean resizeBitmap) {
        this.resizeBitmap = resizeBitmap;
    }

    /**
     * Starts downloading the given image url.
     */
    private void startDownload() {
        // Cancelling first keeps only one download running per view.
        cancelDownload();

        if (imageUrl != null) {
            downloadTask = new ImageDownloadTask(this, getContext());
            downloadTask.execute(imageUrl);
        }
    }

    /**
     * Cancels any running {@link ImageDownloadTask}
     */
    private void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }

        downloadTask = null;
    }

    /**
     * Sets the {@link IconChangeListener} for this view.
     */
    public void setDownloadCompleteListener(IconChangeListener downloadCompleteListener) {
        this.downloadCompleteListener = downloadCompleteListener;
    }

}
