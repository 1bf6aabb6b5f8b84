/*
 * Handles the broadcast sent when a download finishes, and works only while the progress dialog it
 * was given is still showing. On that path it unregisters itself, closes the dialog, and looks up
 * the download by the id in the intent. If the download succeeded, it passes a FileProvider URI
 * for apkFile to ContextUtils.openPdfWithReader. The three fields are supplied by the caller that
 * registered the receiver.
 */
package de.talnolor.utils;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

final class DownloadCompleteReceiver extends BroadcastReceiver {

		final ProgressDialog progressDialog;
		final DownloadManager downloadManager;
		final File apkFile;

		DownloadCompleteReceiver(ProgressDialog progressDialog, DownloadManager downloadManager, File apkFile) {
			this.progressDialog = progressDialog;
			this.downloadManager = downloadManager;
			this.apkFile = apkFile;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// When the dialog is no longer showing, the method returns here before unregistering,
			// so the receiver stays registered and does nothing.
			if (!progressDialog.isShowing()) return;

			context.unregisterReceiver(this);
			progressDialog.dismiss();

			// If the intent carries no id, -1 is used, and the query then matches no row.
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));

			// The file is opened only if a row exists and its status is successful; failed or
			// unknown downloads just close the cursor.
			if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
				// The URI's authority comes from ContextUtils, so apkFile must lie in a path that
				// this FileProvider exposes.
				Uri uri = FileProvider.getUriForFile(context, ContextUtils.getFileProviderAuthority(context), apkFile);
				ContextUtils.openPdfWithReader(context, uri);
			}

			cursor.close();
		}
	}
