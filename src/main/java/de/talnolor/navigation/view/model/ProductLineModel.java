/*
 * Observable base model for one connection section: setSection stores it, derives a product icon
 * helper from it and notifies bound views. The icon, badge, destination and colour getters read
 * the section and that helper, and subclasses reach both through the protected and public getters.
 */
package de.talnolor.navigation.view.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.LocationInfo;
import de.talnolor.ui.span.CachedImageSpan;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;

public class ProductLineModel extends BaseObservable {

	private final Context context;
	private ConnectionSet section;
	private ProductIconHelper productResourceProvider;

	public ProductLineModel(@NonNull Context c) {
		context = c;
	}

	protected
	@NonNull
	Context getContext() {
		return context;
	}

	public void setSection(@Nullable ConnectionSet section) {
		// References are compared, so setting the same object again neither rebuilds the helper
		// nor notifies; the helper is null exactly when the section is null.
		if (this.section != section) {
			this.section = section;
			productResourceProvider = section != null ? new ProductIconHelper(context, (LocationInfo) section) : null;
			notifyChange();
		}
	}

	protected
	@Nullable
	ConnectionSet getSection() {
		return section;
	}

	public LocationInfo getProduct() {
		return section;
	}

	public CharSequence getProductLinePrefixText() {
		return context.getText(R.string.haf_home_module_dashboard_with);
	}

	public
	@Nullable
	Drawable getProductIcon() {
		if (productResourceProvider != null) {
			return productResourceProvider.getIcon();
		}

		return null;
    }

	public boolean isProductLineVisible() {
		return section != null && !TextUtils.isEmpty(section.getName3());
	}

	public
	@Nullable
	ProductIconHelper getProductResourceProvider() {
		return productResourceProvider;
    }

	/**
	 * Get destination name with an arrow sign -> DESTINATION.
	 *
	 * @return Spanned CharSequence that represents a text.
	 */

	public
	@Nullable
	CharSequence getDestinationText() {
		// Null without a section or end name; otherwise an image span covers the arrow text,
		// followed by a non-breaking space and the end name.
		if (section != null && !TextUtils.isEmpty(section.getEndName())) {
			SpannableStringBuilder spab = new SpannableStringBuilder();
			TextFormatter.appendSpan(spab, context.getString(R.string.haf_descr_arrow_right),
					new CachedImageSpan(context, R.drawable.haf_ic_direction_to),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spab.append("\u00A0").append(section.getEndName());

			return spab;
		}

		return null;
	}

	public int getSegmentBackgroundColor() {
		if (getProductResourceProvider() != null) {
			// Keeps the colour channels and masks the top byte with 0x35: an opaque 0xFF123456
			// becomes 0x35123456, a partly transparent version of the line colour.
			return ((getProductResourceProvider().getColor()) & 0x35ffffff);
		}

		return Color.TRANSPARENT;
	}
}
