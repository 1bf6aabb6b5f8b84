/*
 * Makes a link span that opens URLs with the app's inter-app scheme and host "webview" in
 * WebViewActivity, passing the whole URI as intent data. Any other URL gets URLSpan's default
 * click handling. The Parcel constructor and CREATOR let the span be rebuilt when spanned text is
 * parceled.
 */
package de.talnolor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.URLSpan;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.WebViewActivity;

/**
 * URLSpan that opens links with the app's own scheme and the host "webview" in the WebViewActivity.
 */

public class InterAppUrlSpan extends URLSpan {
    public InterAppUrlSpan(String url) {
        super(url);
    }

    public InterAppUrlSpan(Parcel src) {
        super(src);
    }

    /**
     * Android's Parcelable handling looks up this field to recreate the span from a Parcel.
     */
    public static Parcelable.Creator CREATOR = new InterAppUrlSpanCreator();

    @Override
    public void onClick(View widget) {
        Uri interAppUrl = Uri.parse(getURL());
        // The scheme is read from a string resource. Calling equals on the known values also
        // covers a URI without scheme or host, where getScheme or getHost return null.
        if (widget.getContext().getString(R.string.haf_interapp_intent_filter_scheme).equals(interAppUrl.getScheme())
                && "webview".equals(interAppUrl.getHost())) {
            Context context = widget.getContext();
            Intent intent = new Intent(context, WebViewActivity.class)
                    .setData(interAppUrl)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
        } else {
            super.onClick(widget);
        }
    }
}
