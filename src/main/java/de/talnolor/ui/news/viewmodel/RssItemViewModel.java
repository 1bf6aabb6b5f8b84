/*
 * Bindable view model for one RSS item, used by the item summary view. Date and time texts are
 * formatted from the publish date and are null when it is not positive. The image comes from the
 * item's stored bytes first, otherwise from the channel's image or a default icon while a fallback
 * is allowed. ItemImageListener saves downloaded bytes, which switches getImageUrl to null.
 */
package de.talnolor.ui.news.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssImage;
import de.talnolor.data.rss.RssItem;
import de.talnolor.ui.view.IconChangeListener;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

public class RssItemViewModel extends BaseObservable {

	final Context context;
	final RssItem item;

	private boolean hasFallbackIcon = true;

	public RssItemViewModel(@NonNull Context context, @NonNull RssItem item) {
		// Both arguments are checked at runtime despite the annotations, failing with
		// IllegalArgumentException.
		if (context == null) {
			throw new IllegalArgumentException("Cannot create model without context");
		}
		if (item == null) {
			throw new IllegalArgumentException("Cannot create model for null RssItem.");
		}
		this.context = context;
		this.item = item;
	}

	public RssItem getItem() {
		return item;
	}

	public CharSequence getTitle() {
		return item.getTitle();
	}

	public CharSequence getPublishDate() {
		// A publish date of zero or less means unknown; this method and the two below it then
		// return null.
		if (item.getPubDate() <= 0L) {
			return null;
		}
		return TextFormatter.formatDateStyled(context, item.getPubDateAsMyCalendar(), true, TimeFormatStyle.NORMAL);
	}

	public boolean getVisited() {
		return item.isVisited();
	}

	public CharSequence getPublishTime() {
		if (item.getPubDate() <= 0L) {
			return null;
		}
		return TextFormatter.formatTimeShort(context, item.getPubDateAsMyCalendar());
	}

	public CharSequence getCombinedPublishText() {
		if (item.getPubDate() <= 0L) {
			return null;
		}
		// Combines the date and time texts through the string resource, guarded by the same date
		// check, so neither part is null here.
		return context.getString(R.string.haf_news_datetime_format, getPublishDate(), getPublishTime());
	}

	public CharSequence getDescription() {
		// The description is treated as HTML and rendered to styled text.
		return Html.fromHtml(item.getDescription());
	}

	/**
	 * Unlike the channel model, only the image link is used as the source.
	 */
	public String getImageUrl() {
		RssImage img = item.getImage();
		if (img.getData() != null) {
			return null;
		}
		return item.getImage().getLink();
	}

	/**
	 * Order: own stored bytes, then, if fallback is allowed, the channel drawable or the default
	 * RSS icon when that is null; with fallback disabled and no bytes it returns null.
	 */
	public Drawable getImage() {
		if (item.getImage().getData() != null) {
			return item.getImage().createDrawable();
		}
		Drawable channelImage = item.getChannel().getImage().createDrawable();
		if (hasFallbackIcon) {
			return (channelImage == null) ? ContextCompat.getDrawable(context, R.drawable.haf_ic_rss) : channelImage;
		}
		return null;
	}

	public IconChangeListener getDownloadCompleteListener() {
		return new ItemImageListener(this);
	}

	public void setHasFallbackIcon(boolean hasFallbackIcon) {
		this.hasFallbackIcon = hasFallbackIcon;
	}
}
