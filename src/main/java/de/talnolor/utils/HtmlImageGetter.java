/*
 * Supplies the images for Html parsing by turning each img source string into an icon through
 * AttributeHelper, with its bounds set to the icon's intrinsic size.
 */
package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

final class HtmlImageGetter implements Html.ImageGetter {
		final Context context;

		HtmlImageGetter(Context context) {
			this.context = context;
		}

		@Override
		public Drawable getDrawable(String source) {
			Drawable drawable = new AttributeHelper(context, source).getIcon();
			// A Drawable with empty bounds draws nothing in an ImageSpan, so the bounds must be
			// set before returning it.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		}
	}
