package de.talnolor.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.clientinfo.ClientInfoCode;
import de.talnolor.data.clientinfo.ClientInfoManager;

/**
 * The dialog that asks to update the app when the server reports an old version.
 */
public final class VersionDialogHelper {

    private VersionDialogHelper() {
    }

    /**
     * Shows the update dialog when the version state that the server reported last (kept by
     * {@link ClientInfoManager}) is at least the given one: DENIED only for a denied version,
     * ANNOTATED for either. Its update button opens the app's store page; for a version that
     * still works ({@link ClientInfoCode#ANNOTATED}) a second button goes on without updating. A
     * denied version's dialog can't be cancelled. Either button then calls the listener, if any.
     */
    public static void showVersionDialog(Context context, ClientInfoCode least, DialogInterface.OnClickListener listener) {
        ClientInfoCode code = ClientInfoManager.getClientInfo(context).getVersionState();
        if (least == null || code == ClientInfoCode.OK || code.ordinal() < least.ordinal()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.haf_versionstate_title)
                .setMessage(code == ClientInfoCode.DENIED ? R.string.haf_versionstate_denied : R.string.haf_versionstate_annotated)
                .setPositiveButton(R.string.haf_versionstate_button, new UpdateClickListener(context, listener))
                .setCancelable(code != ClientInfoCode.DENIED);
        if (code == ClientInfoCode.ANNOTATED) {
            builder.setNegativeButton(R.string.haf_ok, listener);
        }
        builder.show();
    }

    private static final class UpdateClickListener implements DialogInterface.OnClickListener {
        private final Context context;
        private final DialogInterface.OnClickListener next;

        UpdateClickListener(Context context, DialogInterface.OnClickListener next) {
            this.context = context;
            this.next = next;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ContextUtils.openInPlayStore(context, context.getPackageName());
            if (next != null) {
                next.onClick(dialog, which);
            }
        }
    }
}
