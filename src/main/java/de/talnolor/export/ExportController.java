/*
 * Shows user feedback for export results. A failed link download offers a retry without the link
 * when a task is set, otherwise a toast. A general error shows a toast. UI work is posted to the
 * main looper, so results may arrive on another thread.
 */
package de.talnolor.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDataTypes;

public class ExportController implements ExportResultListener {

    final Context context;
    /**
     * Needed for the retry dialog; when it is null, a failed link download only shows a toast.
     */
    ExportTask task;

    public ExportController(Context context) {
        this.context = context;
    }

    public ExportController(Context context, ExportTask task) {
        this.context = context;
        setTask(task);
    }

    public void setTask(ExportTask task) {
        this.task = task;
    }

    @Override
    public void onResult(TalnolorDataTypes.ExportResultCode code) {
        // Codes other than these two, including OK, show nothing.
        switch (code) {
            case ERROR_LOADING_URL:
                if (this.task != null) {
                    showUrlWarningDialog();
                } else {
                    showMessage(R.string.haf_export_url_download_failed);
                }
                break;
            case ERROR:
                showMessage(R.string.haf_export_failed);
                break;
        }
    }

    private void showMessage(int messageId) {
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, messageId));
    }

    private void showUrlWarningDialog() {
        new Handler(Looper.getMainLooper()).post(new ShareDialogRunnable(this));
    }
}
