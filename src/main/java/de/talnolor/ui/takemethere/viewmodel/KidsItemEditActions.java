/*
 * Kids-app version of the edit actions: it replaces the popup icon menu with a bottom sheet and
 * uses kid-specific confirmation dialogs. It also adds a current-location request whose result
 * goes to the kids edit model.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.menu.TalnolorBottomSheetMenu;
import de.talnolor.fragments.TalnolorFragment;

public class KidsItemEditActions extends TakeMeThereItemEditActions {
	/**
	 * The constructor requires the kids model, which keeps the cast in KidsLocationCallback valid.
	 */
	public KidsItemEditActions(AppHost context, @NonNull KidsAppTakeMeThereItemEditModel item, TalnolorFragment fragment, TalnolorFragment returnTo) {
		super(context, item, fragment, returnTo);
	}

	public void requestCurrentLocation() {
		requestLocation(new KidsLocationCallback(this));
	}

	@Override
	public void selectImage(View view) {
		TalnolorBottomSheetMenu menu = new TalnolorBottomSheetMenu(
				R.menu.haf_kidsapp_edit_favorite_image_menu,
				new KidsIconMenuListener(this));

		// Unlike the base selectImage, the sheet is always shown, even when the menu holds a
		// single entry.
		menu.show(fragment.getChildFragmentManager(), "kidsAppTakeMeThereEditMenu");
	}

	@Override
	protected void confirmCancel(Runnable continueRunnable) {
		new AlertDialog.Builder(appContext.getContext())
				.setMessage(R.string.haf_kids_favorite_edit_confirm_cancel)
				.setPositiveButton(R.string.haf_kids_leave, new ConfirmCancelListener(this, continueRunnable))
				.setNegativeButton(R.string.haf_kids_stay, null)
				.show();
	}

	@Override
	protected void confirmDelete(Runnable continueRunnable) {
		// The name is wrapped in strong tags and the formatted message passes through
		// Html.fromHtml, so the name appears bold in the dialog.
		final String emphasizedName = "<strong>" + model.getName() + "</strong>";
		new AlertDialog.Builder(appContext.getContext())
				.setMessage(Html.fromHtml(
						appContext.getContext().getString(R.string.haf_kids_favorite_edit_confirm_delete, emphasizedName)
				))
				.setPositiveButton(R.string.haf_delete, new KidsDeleteConfirmListener(this, continueRunnable))
				.setNegativeButton(R.string.haf_cancel, null)
				.show();
	}
}
