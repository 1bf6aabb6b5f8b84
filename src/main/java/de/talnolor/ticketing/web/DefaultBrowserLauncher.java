package de.talnolor.ticketing.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;

/**
 * Opens a url in the device's default browser. A null url opens nothing; without a browser a
 * short message is shown.
 */
class DefaultBrowserLauncher implements BrowserLauncher
{
    @Override
    public void launch(@NonNull Context ctx, @Nullable String url)
    {
        if (url == null)
        {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(ctx instanceof android.app.Activity))
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try
        {
            ctx.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(ctx, R.string.haf_error_no_browser_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
