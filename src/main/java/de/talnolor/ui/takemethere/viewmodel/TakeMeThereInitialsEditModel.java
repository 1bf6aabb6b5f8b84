/*
 * Binding model for the initials editor: it holds the typed initials and renders a matching icon
 * drawable through TakeMeThereIcons.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;

import de.talnolor.utils.TakeMeThereIcons;

public class TakeMeThereInitialsEditModel extends BaseObservable {
	private String initials;
	private TakeMeThereIcons iconProvider;

	public TakeMeThereInitialsEditModel(Context context, String initials) {
		this.initials = initials;
		this.iconProvider = new TakeMeThereIcons(context);
	}

	public String getInitials() {
		return initials;
	}

	public Drawable getIcon() {
		return iconProvider.getIconDrawable(initials);
	}

	void setInitials(String newInitials) {
		// Unchanged input notifies nothing; a change notifies both bound properties, so the text
		// and the icon preview update together.
		if (newInitials.equals(initials)) {
			return;
		}

		initials = newInitials;
		notifyPropertyChanged(36);
		notifyPropertyChanged(33);
	}

	public void onInitialsChanged(CharSequence s, int start, int before, int count) {
		// Uses the text-watcher signature; a null text is treated as empty.
		setInitials(s == null ? "" : s.toString());
	}
}
