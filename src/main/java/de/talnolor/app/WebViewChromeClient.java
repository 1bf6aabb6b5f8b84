/*
 * Forwards WebView events to WebViewActivity. Page titles become the toolbar title when no title
 * extra was given, and load progress drives the progress bar. A page's file request first goes
 * through a PermissionRequester, and ChooserPermissionListener then calls launchImageChooser. That
 * method builds a chooser of image pickers, adds a camera capture intent unless creating the photo
 * file failed, and starts it with request code 1 for WebViewActivity.onActivityResult.
 */
package de.talnolor.app;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ViewUtils;

import java.io.File;
import java.io.IOException;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (activity.getTitleExtra() == null) {
            activity.setToolbarTitle(title);
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.progressBar != null) {
            // Example: 0 shows an indeterminate bar, 40 a determinate bar at 40, and 100 hides it.
            ViewUtils.setVisibleOrGone(activity.progressBar, newProgress != 100);
            activity.progressBar.setIndeterminate(newProgress == 0);
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView mWebView, final ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        new PermissionRequester(activity, activity.permissionHelper, null, new ChooserPermissionListener(this, filePathCallback)).start();
        // Returning true tells WebView this client will answer filePathCallback, which happens in
        // ChooserPermissionListener or in onActivityResult.
        return true;
    }

    final void launchImageChooser(ValueCallback<Uri[]> filePathCallback) {
        // An older pending request is answered with null first, so no callback is left waiting.
        if (activity.fileCallback != null) {
            activity.fileCallback.onReceiveValue(null);
        }
        activity.fileCallback = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = ContextUtils.createImageFile();
                takePictureIntent.putExtra("PhotoPath", activity.cameraImagePath);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The "file:" prefix lets onActivityResult turn the path back into a file Uri, and
                // the output extra makes the camera write its photo there.
                activity.cameraImagePath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra("output",
                        Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            // With no camera intent the chooser offers only the content pickers.
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // Request code 1 is the value onActivityResult checks.
        activity.startActivityForResult(chooserIntent, 1);
    }
}
