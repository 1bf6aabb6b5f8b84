/*
 * A vertical container inflated from a layout that holds an image, a loading indicator and a
 * horizontal scroll view; loadImage hands this view and the URL to a new ImageLoadTask. imageView,
 * loadingIndicator and imageLoadingCallback are package-private, so other classes of this package
 * can read them, and the callback is supplied through setImageLoadingCallback.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.talnolor.android.sbahnberlin.R;

public class JourneyDetailsImageView extends LinearLayout {

    ImageView imageView;
    RelativeLayout loadingIndicator;


    private HorizontalScrollView scrollView;


    ExpandStateCallback imageLoadingCallback;


    public JourneyDetailsImageView(Context context) {
        super(context);

        initView();
    }

    public JourneyDetailsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);

        // The layout is attached to this view, so the lookups below search its children.
        inflate(getContext(), R.layout.haf_view_journey_details_image, this);

        imageView = (ImageView) findViewById(R.id.img_journey_details);
        loadingIndicator = (RelativeLayout) findViewById(R.id.loadingIndicator);
        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
    }


    public void setImageLoadingCallback(ExpandStateCallback imageLoadingCallback) {
        this.imageLoadingCallback = imageLoadingCallback;
    }

    public void loadImage(String url) {
        ImageLoadTask loadTask = new ImageLoadTask(this);
        loadTask.execute(url);
    }


}
