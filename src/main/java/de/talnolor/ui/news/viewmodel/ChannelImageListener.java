/*
 * Stores a downloaded channel icon: a non-null drawable is converted to PNG bytes on the channel's
 * image and saved through RssStore under the channel id. After that, the view model's getImageUrl
 * returns null and getImage builds the drawable from those bytes.
 */
package de.talnolor.ui.news.viewmodel;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import de.talnolor.data.rss.RssStore;
import de.talnolor.ui.view.IconChangeListener;
import de.talnolor.utils.BitmapUtils;

class ChannelImageListener implements IconChangeListener {
	final RssChannelViewModel model;

	ChannelImageListener(RssChannelViewModel model) {
		this.model = model;
	}

	@Override
	public void onIconChanged(@Nullable Drawable newIcon) {
		// A null icon leaves the stored image unchanged.
		if (newIcon != null) {
			model.channel.getImage().setData(BitmapUtils.toPngBytes(newIcon));
			new RssStore(model.context).saveImage(model.channel.getImage(), model.channel.getId());
		}
	}

}
