package de.talnolor.utils;

import android.graphics.Typeface;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Setters that the generated bindings call for attributes without a plain view setter.
 */
public final class DataBindingAdapters {

    private DataBindingAdapters() {
    }

    /** Sets the style (a {@link Typeface} style such as {@link Typeface#BOLD}) of the view's font. */
    public static void setTextStyle(TextView view, int textStyle) {
        view.setTypeface(Typeface.create(view.getTypeface(), textStyle));
    }

    /** Shows HTML in the text view, with working links. */
    public static void setHtmlText(TextView view, String html) {
        ViewUtils.setHtmlText(view, html);
    }

    /** Shows an HTML fragment in the web view; null shows nothing. */
    public static void setHtmlText(WebView view, String html) {
        view.loadDataWithBaseURL(null, html != null ? html : "", "text/html", "UTF-8", null);
    }
}
