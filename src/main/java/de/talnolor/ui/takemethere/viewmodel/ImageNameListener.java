package de.talnolor.ui.takemethere.viewmodel;

import de.talnolor.ui.takemethere.edit.IconSelectionListener;

/**
 * Called back when a preset image is selected for the item.
 */
class ImageNameListener implements IconSelectionListener {
	final TakeMeThereItemEditActions owner;

	ImageNameListener(TakeMeThereItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public void onIconSelected(String keyOfIcon) {
		// applyIconName may replace the name with the icon's text before setting the key.
		owner.model.applyIconName(keyOfIcon);
	}
}
