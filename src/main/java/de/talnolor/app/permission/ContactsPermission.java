/*
 * Reports and requests read access to the device contacts. Below Android M the answer comes from
 * the app's own stored choice under AddressAccess in the Security store; from M on it comes from
 * the platform permission check. A request shows a yes/no dialog only while no addressaccess
 * marker exists in the firststart store, and the dialog's listeners save the choice and pass a
 * one-entry result to the callback. Any later request answers with a not-granted result without
 * showing anything.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import de.talnolor.app.MainConfig;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.common.R;

public class ContactsPermission implements PermissionChecker {

    private final String[] requiredPermissions = {
        Manifest.permission.READ_CONTACTS,
    };

    private Context context;

    public ContactsPermission(Context context) {
        this.context = context;
    }

    @Override
    public String[] getPermissions() {
        return requiredPermissions;
    }

    @Override
    public PermissionCheckResultMap getPermissionState() {
        boolean contactsGranted = isContactsGranted();
        return buildResult(contactsGranted);
    }

    private boolean isContactsGranted() {
        // Below M the platform grants permissions at install time, so the stored in-app choice
        // decides there instead.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? isLegacyContactsGranted() : ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Package-private so the dialog listeners can build the same one-entry map, keyed by
     * READ_CONTACTS.
     */
    PermissionCheckResultMap buildResult(boolean contactsGranted) {
        PermissionCheckResultMap result = new PermissionCheckResultMap(1);
        result.put(Manifest.permission.READ_CONTACTS, contactsGranted);
        return result;
    }

    private boolean isLegacyContactsGranted() {
        if (!MainConfig.getInstance().isAskForContacts()) {
            // contacts are not asked for, so access counts as granted
            return true;
        }

        KeyValueStore seckvs = StorageManager.open("Security");
        String s = seckvs.get("AddressAccess");
        // Only the exact string "1", as written by saveAddressAccessSetting, counts as allowed; a
        // missing key or "0" means denied.
        return s != null && s.equals("1");
    }

    @Override
    public boolean shouldShowRationale() {
        // A rationale is wanted exactly when the config asks for contacts; the platform's own
        // rationale state is not consulted.
        return MainConfig.getInstance().isAskForContacts();
    }

    @Override
    public boolean isGranted() {
        return isContactsGranted();
    }

    @Override
    public void requestPermissions(PermissionCallback2 callback) {

        // The marker is written before the dialog shows, so a second request made while the dialog
        // is still open answers denied instead of opening another dialog.
        if (!isAddressAccessAsked()) {
            markAddressAccessAsked();
            showRationaleDialog(callback);
        } else {
            callback.onResult(buildResult(false));
        }
    }

    private boolean isAddressAccessAsked() {
        KeyValueStore kvs = StorageManager.open("firststart");
        return kvs.containsKey("addressaccess");
    }

    private void showRationaleDialog(PermissionCallback2 callback) {
        String message = context.getString(R.string.haf_address_access_ask);

        // The settings hint is appended unless the config turns
        // ASK_FOR_CONTACTS_WITH_SETTINGS_HINT off; it defaults to on.
        if (MainConfig.getInstance().getBoolean("ASK_FOR_CONTACTS_WITH_SETTINGS_HINT", true)) {
            message += "\n" + context.getString(R.string.haf_address_access_settings_hint);
        }

        // Yes, no and cancel each save the choice and report it to the callback.
        new AlertDialog.Builder(context)
            .setTitle(R.string.haf_permission_contacts_rationale_title)
            .setMessage(message)
            .setPositiveButton(R.string.haf_yes, new ContactsAllowClickListener(this, callback))
            .setNegativeButton(R.string.haf_no, new ContactsDenyClickListener(this, callback))
            .setOnCancelListener(new ContactsDenyClickListener(this, callback))
            .show();
    }

    private void markAddressAccessAsked() {
        KeyValueStore kvs = StorageManager.open("firststart");
        kvs.putString("addressaccess", "yes");
    }

    /**
     * Writes "1" or "0"; the stored value only decides the result below Android M.
     */
    void saveAddressAccessSetting(boolean contactsGranted) {
        KeyValueStore seckvs = StorageManager.open("Security");
        seckvs.putString("AddressAccess", contactsGranted ? "1" : "0");
    }

}
