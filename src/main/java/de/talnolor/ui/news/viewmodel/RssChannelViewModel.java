/*
 * Bindable view model for one RSS channel, used by the feed view and by the subscription flow.
 * Subscription state is read from the channel note, where an empty note means not subscribed.
 * SubscriptionTask toggles the subscribing flag around its request and then calls
 * notifyChannelChanged, which setChannel also uses, to refresh the bound properties. Image
 * properties switch from a download URL to stored bytes once ChannelImageListener saves them.
 */
package de.talnolor.ui.news.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssImage;
import de.talnolor.ui.view.IconChangeListener;

public class RssChannelViewModel extends BaseObservable {

	RssChannel channel;
	private boolean header = false;
	private boolean subscribing;
	final Context context;

	public RssChannelViewModel(@NonNull Context context, @NonNull RssChannel channel) {
		this.context = context;
		this.channel = channel;
	}

	public String getName() {
		return channel.getTitle();
	}

	public String getDescription() {
		return channel.getCopyright();
	}

	public RssChannel getChannel() {
		return channel;
	}

	/**
	 * Returns null once image bytes are stored, so nothing is downloaded again; otherwise it
	 * prefers the image URL and falls back to its link.
	 */
	public String getImageUrl() {
		RssImage img = channel.getImage();
		if (img.getData() != null) {
			return null;
		}

		return img.getUrl() != null ? img.getUrl() : img.getLink();
	}

	/**
	 * Without stored bytes the inactive RSS menu drawable is shown.
	 */
	public Drawable getImage() {
		if (channel.getImage().getData() != null) {
			return channel.getImage().createDrawable();
		}
		return ContextCompat.getDrawable(context, R.drawable.haf_menu_rss_inactive);
	}

	public boolean isImageAvailable() {
		return channel.getImage().hasContent();
	}

	public IconChangeListener getDownloadCompleteListener() {
		return new ChannelImageListener(this);
	}

	/**
	 * Needs both an enabled channel and push enabled for the given flag.
	 */
	public boolean isSubscribable() {
		return channel.isEnabled()
				&& MainConfig.getInstance2().isPushEnabledForFlags(16);
	}

	public boolean isSubscribed() {
		return channel.getNote().length() > 0;
	}

	public String getAlarmStatusContentDescription() {
		return isSubscribed() ? context.getString(R.string.haf_descr_news_channel_alarm_on) : context.getString(R.string.haf_descr_news_channel_alarm_off);
	}

	/**
	 * Called by setChannel and by SubscriptionTask after a request completes.
	 */
	void notifyChannelChanged() {
		// refresh the bound properties
		notifyPropertyChanged(9);
		notifyPropertyChanged(94);
		notifyPropertyChanged(75);
	}

	public boolean isSubscribing() {
		return subscribing;
	}

	/**
	 * Package-private because only SubscriptionTask drives it, setting it true before the request
	 * and false afterwards.
	 */
	void setSubscribing(boolean subscribing) {
		this.subscribing = subscribing;
		notifyPropertyChanged(95);
	}

	public boolean hasUnreadMessages() {
		return channel.isUpdated();
	}

	public String getRSSChannelDescription() {
		// Absent states contribute empty strings, so the format always receives four arguments.
		return context.getString(R.string.haf_descr_news_channel_description,
				getName(),
				getDescription(),
				hasUnreadMessages() ? context.getString(R.string.haf_descr_push_new_messages_available) : "",
				isSubscribed() ? context.getString(R.string.haf_descr_news_subscribed) : "");
	}

	public boolean isHeader() {
		return header;
	}

	/**
	 * Sends no property change, so a value changed after binding only appears on a later refresh.
	 */
	public void setHeader(boolean header) {
		this.header = header;
	}

	public void setChannel(RssChannel channel) {
		this.channel = channel;
		notifyChannelChanged();
	}
}
