/*
 * Checkbox whose checked state means the given key is among the request's defined filters.
 * Checking adds the key and unchecking removes it.
 */
package de.talnolor.ui.planner.options;

import android.support.annotation.NonNull;
import android.widget.CheckBox;

class KeyedCheckBoxOption extends CheckBoxOption {

	final ConnectionOptions planner;
	/**
	 * Fixed at construction; every instance handles exactly one filter key.
	 */
	private String key;

	KeyedCheckBoxOption(ConnectionOptions pl, @NonNull CheckBox cb, String key) {
		super(pl, cb);
		this.planner = pl;
		this.key = key;
	}

	@Override
	protected boolean isOptionChecked() {
		return planner.request.hasDefinedFilter(key);
	}

	@Override
	protected void setChecked(boolean checked) {
		if (checked) {
			planner.request.addDefinedFilter(key);
		} else {
			planner.request.removeDefinedFilter(key);
		}
	}
}
