/*
 * Observable view model around one TakeMeThereItem that edits the item in place and tells data
 * binding which properties changed. It remembers the name and icon key under which the item was
 * stored, so it can detect deletable items, name clashes and renames when saving. The icon is held
 * in exactly one of three forms: a preset key, a bitmap or initials. Each setter stores one form
 * and clears the other two.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.databinding.BaseObservable;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.Location2;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.utils.TakeMeThereIcons;

public class TakeMeThereItemEditModel extends BaseObservable {
	@NonNull
	protected final TakeMeThereItem item;
	@NonNull
	protected final TakeMeThereIcons iconProvider;
	/**
	 * Null for items not yet stored; set again after every saveToRegistry.
	 */
	@Nullable
	private String registeredName;
	@Nullable
	private String registeredImagePath;
	private boolean changed;
	private boolean checkInputMode;

	/**
	 * While the screen is hidden, text-change callbacks are ignored, so name edits from the text
	 * field are dropped.
	 */
	private boolean hidden;

	TakeMeThereItemEditModel(@NonNull TakeMeThereItem item, @NonNull TakeMeThereIcons iconProvider) {
		this.item = item;
		this.iconProvider = iconProvider;
		// An item counts as existing when the store holds an entry under its name.
		if (TakeMeThereManager.getInstance().getItem(item.getName()) != null) {
			// this is an existing item
			registeredName = item.getName();
			registeredImagePath = item.getKey();
		}

		// A new incomplete item starts as changed, so cancelling it asks for confirmation.
		changed = !isInputComplete();
	}

	@Nullable
	String getRegisteredName() {
		return registeredName;
	}

	@Nullable
	String getRegisteredImagePath() {
		return registeredImagePath;
	}

	public String getName() {
		return item.getName();
	}

	public String getInitials() {
		return item.getIconRes();
	}

	public String getLocationName() {
		return item.getLocation() == null ? "" : item.getLocation().getName();
	}

	public Drawable getIcon() {
		return iconProvider.getItemIcon(item);
	}

	public void setChanged() {
		this.changed = true;
		notifyPropertyChanged(15);
		notifyPropertyChanged(21);
		notifyPropertyChanged(37);
	}

	public boolean isDeleteAvailable() {
		return registeredName != null;
	}

	public boolean isChanged() {
		return changed;
	}

	public boolean isCheckInputMode() {
		return checkInputMode;
	}

	void setCheckInputMode(boolean enable) {
		checkInputMode = enable;
		notifyPropertyChanged(18);
	}

	public boolean isInputComplete() {
		// Complete means a location, a non-empty name and at least one icon form. For example, a
		// named item with initials but no location is incomplete.
		return item.getLocation() != null && item.getName() != null && item.getName().length() > 0
				&& (item.getKey() != null || item.getIcon() != null || item.getIconRes() != null);
	}

	void applyIconName(@NonNull String name) {
		// The name follows the new preset icon only when no bitmap is set and the name is empty or
		// still equals the previous icon's text. A name the user typed is therefore kept.
		boolean changedName = item.getIcon() != null;

		if (!changedName && item.getName() != null && item.getName().length() > 0) {
			// no image
			// only change the name if the displayed name matches the previous icon's name
			String oldName = iconProvider.getIconText(item.getKey());
			changedName = !item.getName().equals(oldName);
		}

		if (!changedName) {
			String newName = iconProvider.getIconText(name);
			setName(newName, true);
		}

		// change the key afterwards since the previous key is read above
		setImagePath(name);
	}

	void setImagePath(@NonNull String newPath) {
		// Setting the same key again is a no-op and does not mark the model as changed.
		if (newPath.equals(item.getKey())) {
			return;
		}

		item.setKey(newPath);
		item.setIcon(null);
		item.setIconRes(null);

		setChanged();

		notifyPropertyChanged(33);
	}

	void setImage(@NonNull Bitmap img) {
		if (img.equals(item.getIcon())) {
			return;
		}

		item.setIcon(img);
		item.setKey(null);
		item.setIconRes(null);

		setChanged();
		notifyPropertyChanged(33);
	}

	void setInitials(@NonNull String initials) {
		if (initials.equals(item.getIconRes())) {
			return;
		}

		item.setIconRes(initials);
		item.setIcon(null);
		item.setKey(null);

		setChanged();
		notifyPropertyChanged(33);
	}

	void setLocation(@NonNull Location2 newLocation) {
		if (newLocation.equals(item.getLocation())) {
			return;
		}

		item.setLocation(newLocation);
		setChanged();
		notifyPropertyChanged(47);
	}

	public void onNameChanged(CharSequence s, int start, int before, int count) {
		if (hidden) {
			return;
		}

		String name = s == null ? "" : s.toString();
		setName(name);
	}

	/**
	 * The text-field path passes false; applyIconName passes true, so the field shows the
	 * icon-derived name.
	 */
	public void setName(String newValue, boolean notify) {
		if (newValue.equals(item.getName())) {
			return;
		}

		item.setName(newValue);
		setChanged();

		if (notify) {
			notifyPropertyChanged(59);
		}
	}

	public void setName(String newValue) {
		setName(newValue, false);
	}

	public void onHide() {
		hidden = true;
	}

	public void onShow() {
		hidden = false;
		notifyPropertyChanged(59);
	}

	/**
	 * @return true, if another stored item already uses the entered name
	 */
	protected boolean isNameConflict() {
		// there is no conflict if the entered and the original name are the same
		// or if nothing is stored under the entered name
		return !item.getName().equals(registeredName) &&
				TakeMeThereManager.getInstance().getItem(item.getName()) != null;
	}

	protected void saveToRegistry(String currentName) {
		// currentName is the key to store under: trySave passes the registered name, and
		// SaveItemRunnable passes the entered one. A differing registered name means a rename, so
		// the old entry is removed first.
		if (registeredName != null && !registeredName.equals(currentName)) {
			// remove the entry stored under the previous name
			TakeMeThereManager.getInstance().removeItem(registeredName);
		}

		// A null key comes from trySave for never-stored items, which are added instead.
		if (currentName != null) {
			TakeMeThereManager.getInstance().replaceItem(currentName, item);
		} else {
			TakeMeThereManager.getInstance().addItem(item);
		}

		// remember the stored state
		registeredName = item.getName();
		registeredImagePath = item.getKey();
	}
}
