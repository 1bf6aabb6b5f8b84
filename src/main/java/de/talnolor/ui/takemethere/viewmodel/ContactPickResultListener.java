/*
 * Handles the result of the contact picker started by importContact and copies the chosen contact
 * into the edit model. The picked URI is resolved through ContactSearcher. The contact's name
 * becomes the item name, and a non-empty address starts a nearby-location search whose pick is
 * handed to ResultHandler. The photo, masked to the icon shape, becomes the icon.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.ActivityResultListener;
import de.talnolor.data.Location2;
import de.talnolor.data.contacts.ContactEntry;
import de.talnolor.data.contacts.ContactSearcher;
import de.talnolor.ui.screens.NearbyLocationsFragment;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.TakeMeThereIcons;

class ContactPickResultListener implements ActivityResultListener {
	final TakeMeThereItemEditActions owner;

	ContactPickResultListener(TakeMeThereItemEditActions owner) {
		this.owner = owner;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 555 is the request code importContact passes when it starts the picker. The listener
		// unregisters itself on its own result, so it handles one pick only, even when the user
		// cancels.
		if (requestCode == 555) {
			owner.fragment.removeResultListener(this);
			if (resultCode == Activity.RESULT_OK) {
				Uri contactUri = data.getData();
				ContactSearcher searcher = new ContactSearcher(owner.appContext.getContext());
				ContactEntry result = searcher.lookupContact(contactUri);
				if (result != null) {
					applyContact(result.getName(), result.getAddress(), result.getPhoto());
				}
			}
		}
	}

	private void applyContact(@Nullable String name, @Nullable String address, @Nullable Bitmap photo) {
		if (name != null) {
			owner.model.setName(name);
		}

		if (!TextUtils.isEmpty(address)) {
			Location2 position = new Location2(address);
			showLocationPicker(position);
		}

		if (photo != null) {
			Bitmap maskBitmap = BitmapFactory.decodeResource(owner.appContext.getContext().getResources(), R.drawable.haf_emoji_mask, null);
			photo = BitmapUtils.createMaskedBitmap(owner.appContext.getContext(), photo, maskBitmap, null);
		}

		// The masked photo is used when there is one; otherwise initials derived from the name by
		// TakeMeThereIcons.getShortInitials are set, so a named contact without a photo still gets
		// an icon.
		if (photo != null) {
			owner.model.setImage(photo);
		} else if (name != null) {
			owner.model.setInitials(TakeMeThereIcons.getShortInitials(name));
		}
	}

	private void showLocationPicker(@NonNull Location2 location) {
		NearbyLocationsFragment picker = new NearbyLocationsFragment(owner.appContext, owner.fragment);
		picker.startSearch(location, new ResultHandler(owner), 0);
		owner.appContext.getFragmentStackManager().pushFragmentAt(picker, owner.fragment, 7);
	}
}
