/*
 * Stores a downloaded item image: a non-null drawable is converted to PNG bytes on the item's
 * image and saved through RssStore under the item id, after which getImageUrl returns null.
 */
package de.talnolor.ui.news.viewmodel;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import de.talnolor.data.rss.RssStore;
import de.talnolor.ui.view.IconChangeListener;
import de.talnolor.utils.BitmapUtils;

class ItemImageListener implements IconChangeListener {
	final RssItemViewModel model;

	ItemImageListener(RssItemViewModel model) {
		this.model = model;
	}

	@Override
	public void onIconChanged(@Nullable Drawable newIcon) {
		if (newIcon != null) {
			model.item.getImage().setData(BitmapUtils.toPngBytes(newIcon));
			new RssStore(model.context).saveImage(model.item.getImage(), model.item.getID());
		}
	}
}
