/*
 * Rebuilds the page view's container for the entry at currentIndex. A String entry becomes an HTML
 * web view below a hidden bar with a button labelled for the following page, and the menu is
 * reduced to that page's entry. A String[] entry holds Base64 image data plus a scale option and
 * becomes an ImageView, scaled by a whole-number factor through a matrix or by the ImageView fit
 * modes. Both paths store the new view in page.contentView, and image views pass taps and touches
 * back to the page so it can advance.
 */
package de.talnolor.ticketing.action.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ByteArrayTools;

class PageUpdater implements Runnable {

    final TicketPageView page;


    PageUpdater(TicketPageView page) {
        this.page = page;
    }

    @Override
    public void run() {
        // Old page views are dropped first so only one page is in the container at a time.
        this.page.container.removeAllViews();
        if (this.page.views.elementAt(this.page.currentIndex) instanceof String) {
            LinearLayout pageLayout = new LinearLayout(this.page.getContext());
            pageLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout buttonBar = new LinearLayout(this.page.getContext());
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            buttonBar.setBackgroundResource(R.drawable.haf_menu_bar);
            buttonBar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            buttonBar.setPadding(1, 1, 1, 1);
            Button nextButton = new Button(this.page.getContext());
            // Index of the following page wraps to 0 after the last label, e.g. with 3 labels and
            // currentIndex 2 the button names page 0; labels and views grow together, so the index
            // is valid for both.
            int nextIndex = this.page.currentIndex + 1;
            if (nextIndex >= this.page.labels.size()) {
                nextIndex = 0;
            }

            nextButton.setText((CharSequence)this.page.labels.elementAt(nextIndex));
            nextButton.setTextColor(-1);
            nextButton.setBackgroundResource(R.drawable.haf_button_primaer);
            nextButton.setTypeface(Typeface.DEFAULT_BOLD);
            nextButton.setOnClickListener(new NextPageClickListener(this));
            buttonBar.addView(nextButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F));
            pageLayout.addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0F));
            // The bar is built but hidden, so on text pages the next page is reached through the
            // menu entry added below.
            buttonBar.setVisibility(View.GONE);

            // Of the per-page entries, only the one for the following page stays in the menu: all
            // are removed, then buttons[nextIndex] is added back.
            for (int index = 0; index < this.page.buttons.length; ++index) {
				this.page.removeMenuEntry(this.page.buttons[index]);
            }

			this.page.addMenuEntry(this.page.buttons[nextIndex]);
			// The web view gets the current page's HTML, and the chrome client set below sends its
			// console output to the log.
			this.page.contentView = TicketPageView.buildWebView(this.page.getContext(), (String)this.page.views.elementAt(this.page.currentIndex));
			((View)this.page.contentView).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			((WebView)this.page.contentView).setWebChromeClient(new WebConsoleLogger(this));

            pageLayout.addView((View)this.page.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			this.page.container.addView(pageLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		} else if (this.page.views.elementAt(this.page.currentIndex) instanceof String[]) {
            Bitmap bitmap = null;
            // Element 0 holds the Base64 image; an empty or undecodable payload leaves bitmap
            // null.
            byte[] imageData = ByteArrayTools.decodeBase64(((String[])this.page.views.elementAt(this.page.currentIndex))[0]);
            if (imageData != null && imageData.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            }

            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(this.page.getResources(), bitmap);
                // Anti-aliasing and bitmap filtering are off so scaled pixels keep hard edges.
                drawable.setAntiAlias(false);
                drawable.setFilterBitmap(false);
				this.page.contentView = new ImageView(this.page.getContext());
				((ImageView)this.page.contentView).setImageDrawable(drawable);
				((ImageView)this.page.contentView).setScaleType(ImageView.ScaleType.CENTER);
			}

            // Element 1 is the extraview option and may be null; noscale, intscale, intscale-NN%,
            // freescale and aspectscale are the values tested below.
            String scaleOption = ((String[])this.page.views.elementAt(this.page.currentIndex))[1];
            // The image is used only if it decoded and either its option is not null, noscale or
            // an intscale form, or it already fits the content area; e.g. a 400-wide image with
            // noscale in a 360-wide area falls to the error text.
            if (bitmap != null && (scaleOption != null && !scaleOption.equals("noscale") && !scaleOption.startsWith("intscale")
                    || bitmap.getWidth() <= this.page.getContentWidth() && bitmap.getHeight() <= this.page.getContentHeight())) {
                if (scaleOption != null && scaleOption.startsWith("intscale")) {
                    // An intscale option reaches this point only when the image fits, so the scale
                    // is at least 1; it is the smaller whole-number ratio, e.g. a 100x50 image in
                    // 360x640 gives min(3, 12) = 3.
                    int scale = this.page.getContentWidth() / bitmap.getWidth();
                    int verticalScale = this.page.getContentHeight() / bitmap.getHeight();
                    if (scale > verticalScale) {
                        scale = verticalScale;
                    }

                    // "intscale-NN%": grow the integer scale while more than (100 - NN) percent of the image stays visible
                    if (scaleOption.startsWith("intscale-") && scaleOption.length() >= 12 && scaleOption.charAt(11) == 37) {
                        // NN is read from characters 9 and 10; a non-numeric NN leaves cropPercent
                        // at 0, which ends the loop at once and keeps the fitting scale.
                        int cropPercent = 0;

                        try {
                            cropPercent = Integer.parseInt(scaleOption.substring(9, 11));
                        } catch (Exception e) {
                            ;
                        }

                        while (true) {
                            int nextScale = scale + 1;
                            // Integer percentage of the next-scale image still inside the content
                            // area; e.g. intscale-30% with a 100x50 image in 360x640 keeps 90 at
                            // scale 4 and 72 at scale 5, both above 70, and 60 at scale 6, so the
                            // scale stops at 5.
                            if (Math.min(this.page.getContentWidth(), bitmap.getWidth() * nextScale) * 100 * Math.min(this.page.getContentHeight(), bitmap.getHeight() * nextScale)
                                    / (bitmap.getWidth() * nextScale * bitmap.getHeight() * nextScale) <= 100 - cropPercent) {
                                break;
                            }
                            scale = nextScale;
                        }
                    }

                    Matrix matrix = new Matrix();
                    // Offsets are computed in integer pixels and divided by scale because the
                    // following postScale multiplies them, centring the image; e.g. scale 3 with a
                    // 100x50 image in 360x640 gives 60/2/3 = 10 and 490/2/3 = 81, scaled to 30 and
                    // 243, and negative offsets crop both sides evenly.
                    matrix.postTranslate((float)((this.page.getContentWidth() - bitmap.getWidth() * scale) / 2 / scale), (float)((this.page.getContentHeight() - bitmap.getHeight() * scale) / 2 / scale));
                    matrix.postScale((float)scale, (float)scale);
					((ImageView)this.page.contentView).setImageMatrix(matrix);
					((ImageView)this.page.contentView).setScaleType(ImageView.ScaleType.MATRIX);
				} else if (scaleOption != null && scaleOption.equals("freescale")) {
					((ImageView)this.page.contentView).setScaleType(ImageView.ScaleType.FIT_XY);
				} else if (scaleOption != null && scaleOption.equals("aspectscale")) {
					((ImageView)this.page.contentView).setScaleType(ImageView.ScaleType.FIT_CENTER);
				}
			} else {
				// Error text replaces the image when decoding failed or when an image that does
				// not fit has no scaling option that allows it.
				this.page.removeFromMainThread(new ImageErrorLoader(this));
			}

			((View)this.page.contentView).setClickable(true);
			((View)this.page.contentView).setOnTouchListener(this.page);
			((View)this.page.contentView).setOnClickListener(this.page);
			((View)this.page.contentView).setOnLongClickListener(this.page);
			// Image and error views fill the container directly; only text pages get the button
			// bar wrapper.
			this.page.container.addView((View)this.page.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

    }
}
