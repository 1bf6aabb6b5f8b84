/*
 * Click handlers and navigation for the item edit screen, bound through data binding to a
 * TakeMeThereItemEditModel. Each action edits the model directly, opens a sub-screen whose
 * listener writes back into the model, or asks for confirmation with a dialog that runs a Runnable
 * such as SaveItemRunnable or DeleteItemRunnable. The location and contacts features check their
 * permission first and fall back to a snackbar linking to app settings. Every finishing path ends
 * in goBack, which returns to the fragment given at construction.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.ActivityResultListener;
import de.talnolor.app.AppHost;
import de.talnolor.app.permission.ContactsPermission;
import de.talnolor.app.permission.FineLocationPermission;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;
import de.talnolor.ui.takemethere.edit.IconSelectionScreen;
import de.talnolor.ui.takemethere.edit.InitialsEditScreen;
import de.talnolor.utils.ImagePicker;
import de.talnolor.utils.LocationLoader;
import de.talnolor.utils.PhotoShooter;
import de.talnolor.utils.TakeMeThereIcons;
import de.talnolor.utils.ViewUtils;

@KeepViewModel
public class TakeMeThereItemEditActions {
    @NonNull
    protected final AppHost appContext;
    @NonNull
    protected final TalnolorFragment fragment;
    @NonNull
    protected final TakeMeThereItemEditModel model;
    private final TalnolorFragment returnFragment;
    private final FineLocationPermission locationPermission;
    private final ContactsPermission contactsPermission;
    /**
     * Created once per actions object; its photo results are delivered to PhotoCallbackHandler.
     */
    private PhotoShooter imageSelector;

    public TakeMeThereItemEditActions(@NonNull AppHost appContext, @NonNull TakeMeThereItemEditModel itemModel, @NonNull TalnolorFragment fragment, TalnolorFragment returnTo) {
        this.appContext = appContext;
        this.fragment = fragment;
        this.returnFragment = returnTo;
        this.model = itemModel;

        locationPermission = new FineLocationPermission(appContext.getContext());
        contactsPermission = new ContactsPermission(appContext.getContext());

        Drawable mask = ContextCompat.getDrawable(appContext.getContext(), R.drawable.haf_emoji_mask);
        imageSelector = new PhotoShooter(fragment.getContext(), fragment, fragment, new PhotoCallbackHandler(this), mask);
    }

    public void goBack() {
        // Pushes the return fragment with no anchor. Save, delete, confirmed cancel and the save
        // error all end here.
        appContext.getFragmentStackManager().pushFragmentAt(returnFragment, null, 9);
    }

    public void selectLocation(View view) {
        // The search starts prefilled with the current location's name, or empty when none is set;
        // the pick arrives at ResultHandler.
        LocationSearchFragment searchFragment = new LocationSearchBuilder(appContext.getContext(), fragment, new ResultHandler(this))
                .setInitialText(model.getLocationName())
                .build();

        appContext.getFragmentStackManager().pushFragmentAt(searchFragment, fragment, 7);
    }

    public void setCurrentPosition(View view) {
        requestLocation(new MainThreadResultHandler(this));
    }

    protected void requestLocation(ResultListener onResult) {
        // Without location permission no loader starts. The user only sees a snackbar whose action
        // opens app settings, so the permission is not requested here.
        if (locationPermission.isGranted()) {
            new LocationLoader(appContext.getActivity(), null, null, onResult, 0).start();
        } else {
            showSnackbar(R.string.haf_permission_location_snackbar, R.string.haf_permission_location_snackbar_action);
        }
    }

    private void showSnackbar(int textRes, int actionRes) {
        Snackbar snackbar = ViewUtils.makeSnackbar(fragment.getView(), textRes, 0);
        // When no snackbar can be created, no hint is shown.
        if (snackbar != null) {
            snackbar.setAction(actionRes, new PermissionSettingsListener(this))
                    .show();
        }
    }

    public void saveItem(View view) {
        // An IllegalArgumentException during saving shows a short error toast and still leaves the
        // screen.
        try {
            trySave();
        } catch (IllegalArgumentException e) {
            Toast.makeText(appContext.getContext(), appContext.getContext().getString(R.string.haf_takemethere_saving_error), Toast.LENGTH_SHORT).show();
            goBack();
        }
    }

    public void trySave() {
        // Incomplete input only switches the model into check-input mode and keeps the screen
        // open.
        if (!model.isInputComplete()) {
            model.setCheckInputMode(true);
            return;
        }

        // On a name clash, the confirmed save runs SaveItemRunnable, which stores under the
        // entered name instead of the registered one.
        if (model.isNameConflict()) {
            confirmNameExists(new SaveItemRunnable(this));
            return;
        }

        // Saves under the registered name; a new item has none and is added. For example, an item
        // registered as Home and renamed to School, with no School stored, calls saveToRegistry
        // with Home, so nothing is removed and replaceItem runs for Home.
        model.saveToRegistry(model.getRegisteredName());
        goBack();
    }

    public void importContact() {
        if (contactsPermission.isGranted()) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // 555 is the request code ContactPickResultListener checks for.
            startActivityForResultSafely(pickIntent, 555, new ContactPickResultListener(this));
        } else {
            showSnackbar(R.string.haf_permission_contacts_snackbar, R.string.haf_permission_contacts_snackbar_action);
        }
    }

    public void deleteItem(View view) {
        // Items that were never stored have nothing to delete.
        if (model.getRegisteredName() == null) {
            return;
        }

        confirmDelete(new DeleteItemRunnable(this));
    }

    public void selectImage(View view) {
        PopupMenu menu = new PopupMenu(appContext.getContext(), view);
        menu.getMenuInflater().inflate(R.menu.haf_takemethere_icon_edit, menu.getMenu());
        PopupMenu.OnMenuItemClickListener listener = new IconMenuItemClickListener(this);
        menu.setOnMenuItemClickListener(listener);
        // A menu with a single entry skips the popup and triggers that entry directly, tracking
        // event included.
        if (menu.getMenu().size() == 1) {
            listener.onMenuItemClick(menu.getMenu().getItem(0));
        } else {
            menu.show();
        }
    }

    void openImageEditor() {
        IconSelectionScreen selectionScreen = new IconSelectionScreen(appContext, fragment, model.getRegisteredImagePath());
        selectionScreen.setListener(new ImageNameListener(this));
        appContext.getFragmentStackManager().pushFragmentAt(selectionScreen, fragment, 7);
    }

    void showImageSelector() {
        imageSelector.takePhoto();
    }

    void openIconPicker() {
        ImagePicker picker = new ImagePicker(
                appContext.getActivity(),
                appContext.getNavigationHandler(),
                appContext.getFragmentStackManager(),
                new PhotoCallbackHandler(this));

        picker.setPlaceholderRes(R.drawable.haf_emoji_mask).pickImage();
    }

    private void startActivityForResultSafely(Intent pickIntent, int reqId, ActivityResultListener onResult) {
        // The listener is registered and the activity started only when some activity can handle
        // the intent; otherwise nothing happens. The listener is added before starting, so it is
        // in place when the result arrives.
        if (!appContext.getContext().getPackageManager().queryIntentActivities(pickIntent, 0).isEmpty()) {
            fragment.addResultListener(onResult);
            fragment.startActivityForResult(pickIntent, reqId);
        }
    }

    void openInitialsEditor() {
        String initials = model.getInitials();
        // With no stored initials, the editor is prefilled with initials derived from the name,
        // when there is one.
        if ((initials == null || initials.length() == 0) && model.getName() != null) {
            initials = TakeMeThereIcons.getShortInitials(model.getName());
        }

        InitialsEditScreen initialsScreen = new InitialsEditScreen(appContext, fragment, initials);
        initialsScreen.setListener(new InitialsChosenListener(this));
        appContext.getFragmentStackManager().pushFragmentAt(initialsScreen, fragment, 7);
    }

    public void cancelEditing() {
        // Leaving an unchanged item needs no confirmation. A new item that is still incomplete
        // counts as changed from the start.
        if (model.isChanged()) {
            confirmCancel(new CancelEditRunnable(this));
        } else {
            goBack();
        }
    }

    protected void confirmNameExists(Runnable continueRunnable) {
        String message = appContext.getContext().getString(R.string.haf_takemethere_edit_name_exists, model.getName());
        showConfirmDialog(continueRunnable, message);
    }

    /**
     * Overridable so KidsItemEditActions can show its own dialog; the same holds for
     * confirmDelete.
     */
    protected void confirmCancel(Runnable continueRunnable) {
        String message = appContext.getContext().getString(R.string.haf_takemethere_edit_confirm_cancel);
        showConfirmDialog(continueRunnable, message);
    }

    protected void confirmDelete(Runnable continueRunnable) {
        String message = appContext.getContext().getString(R.string.haf_takemethere_edit_confirm_delete);
        showConfirmDialog(continueRunnable, message);
    }

    private void showConfirmDialog(Runnable continueRunnable, String message) {
        // Yes dismisses the dialog and runs continueRunnable; No passes no listener and only
        // closes the dialog.
        new AlertDialog.Builder(appContext.getContext())
                .setMessage(message)
                .setPositiveButton(R.string.haf_yes, new ConfirmDialogListener(this, continueRunnable))
                .setNegativeButton(R.string.haf_no, null)
                .show();
    }

    void setImage(@Nullable Bitmap bitmap) {
        // A null bitmap leaves the current icon unchanged.
        if (bitmap != null) {
            model.setImage(bitmap);
        }
    }
}
