/*
 * Supplies the tutorial pages to the dialog's pager from resource string arrays and an image
 * array, building all heads, descriptions and decoded bitmaps once in the constructor. In
 * right-to-left layouts all three lists are filled in reverse, which is why TutorialDialog starts
 * the pager at its last index. A tap on a page moves one page forward, and each pager update
 * reports the current page to tracking only when it has changed.
 */
package de.talnolor.onboarding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ContextUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Statischer Adapter für den Tutorial-Pager.<br><br>
 */
public class TutorialPagerAdapter extends PagerAdapter implements View.OnClickListener {

	final TutorialDialog dialog;
	private Context context;
	private List<String> heads;
	private List<String> descriptions;
	private List<Bitmap> images;
	/**
	 * Always equals the number of heads, since it grows once per loop pass.
	 */
	private int count;
	/**
	 * Starts at -1 so the first report always fires, whatever page the pager opens on.
	 */
	private int currentPage = -1;

	/**
	 * Constructor.
	 *
	 * @param context der Context
	 */
	public TutorialPagerAdapter(TutorialDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
		this.images = new LinkedList<Bitmap>();
		this.heads = new LinkedList<String>();
		this.descriptions = new LinkedList<String>();

		String[] hds = context.getResources().getStringArray(R.array.haf_tutorial_head);
		String[] des = context.getResources().getStringArray(R.array.haf_tutorial_desc);

		int length = hds.length;

		// A head without a matching description entry gets an empty description. An image position
		// missing from the images array gets the default drawable.
		for (int i = 0; i < hds.length; i++) {
			count++;
			heads.add(dialog.rightToLeft ? hds[length - 1 - i] : hds[i]);
			// Mirrors the index in right-to-left layouts: with three heads, pager position 0 reads
			// entry 2 and position 2 reads entry 0.
			int d = dialog.rightToLeft ? length - 1 - i : i;
			descriptions.add(des.length > d ? des[d] : "");
			// Every image is decoded here up front and held for the adapter's lifetime, not when
			// its page is shown.
			images.add(BitmapFactory.decodeResource(context.getResources(), dialog.rightToLeft ? getImageResource(length - 1 - i) : getImageResource(i)));
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);

		// Runs after each pager update, so page changes by swipe, by tap or by the initial
		// setCurrentItem are all reported.
		reportCurrentPage();
	}

	private void reportCurrentPage() {
		int current = dialog.pager.getCurrentItem();
		// Tracking uses the pager index, so in right-to-left layouts the numbers follow pager
		// order: with three pages the opening page is reported as page 3.
		if (current != currentPage) {
			currentPage = current;

			// report one-based page numbers
			TrackingManager.trackScreen(dialog.getOwnerActivity(), "tutorial-page-" + (currentPage + 1));
      TrackingManager.trackScreen(dialog.getOwnerActivity(), "tutorial", new TrackingParam("page", String.valueOf(currentPage + 1)));
    }
  }

  /**
   * (non-Javadoc)
   *
   * @see android.support.v4.view.PagerAdapter#getCount()
   */
  @Override
  public int getCount() {
    return count;
  }

  /**
   * (non-Javadoc)
   *
   * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View,
   *      java.lang.Object)
   */
  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  /**
   * (non-Javadoc)
   *
   * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View v = null;

    // The picture-only layout has no head or description views, so the texts are set only in the
    // other branch.
    if (AppConfig2.getInstance3().isTutorialPictureOnly()) {
      v = LayoutInflater.from(context).inflate(R.layout.haf_view_tutorial_pic_item, container, false);
    }
    else {
      v = LayoutInflater.from(context).inflate(R.layout.haf_view_tutorial_item, container, false);
      ((TextView) v.findViewById(R.id.text_tutorial_item_head)).setText(heads.get(position));
      ((TextView) v.findViewById(R.id.text_tutorial_item_desc)).setText(descriptions.get(position));
    }

    ImageView imageView = (ImageView) v.findViewById(R.id.image_tutorial_item);
    if (images.get(position) != null) {
      imageView.setImageBitmap(images.get(position));
      if (AppConfig2.getInstance3().isTutorialPictureOnly()) {
        // In picture-only mode the texts are still used, as the image's accessibility description.
        if (!heads.isEmpty() && !descriptions.isEmpty()) {
          String contentDescription = heads.get(position) + "\n" + descriptions.get(position);
          imageView.setContentDescription(contentDescription);
        }
      }
    }

    v.setOnClickListener(this);
		// Returns the view itself as the page key, which is what isViewFromObject compares
		// against.
		container.addView(v, 0);
		return v;
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object item) {
		container.removeView((View) item);
	}

	/**
	 * (non-Javadoc)
	 *
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// Advances one page per tap; on the last page a tap does nothing.
		if (dialog.pager.getCurrentItem() + 1 < getCount()) {
			dialog.pager.setCurrentItem(dialog.pager.getCurrentItem() + 1, true);
		}
	}

	public int getImageResource(int position) {
		int arrayId = R.array.haf_tutorial_images;
		// When ContextUtils.trackingFlag is set, images come from the tablet array instead.
		if (ContextUtils.trackingFlag) {
			arrayId = R.array.haf_tutorial_images_tablet;
		}
		TypedArray array = context.getResources().obtainTypedArray(arrayId);

		// Falls back to the default drawable when the position has no resource; the TypedArray
		// must be recycled after the single read.
		int resId = array.getResourceId(position, R.drawable.haf_tutorial_default_image);
		array.recycle();
		return resId;
	}
}
