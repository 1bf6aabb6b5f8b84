/*
 * Data-binding model for one notification row, built by the list classes through chained setters
 * that return this. The icon is held either as a drawable or as a resource id. The main text is
 * rendered as HTML, and the header falls back to a formatted date when no header is set. compareTo
 * puts unread rows before read ones and, within each group, sorts by date, newest first, so
 * Collections.sort gives the display order.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

public class Message extends BaseObservable implements Comparable<Message> {
    private int imageResource;
    private Drawable imageDrawable;
    private String mainText;
    private String headerText;
    private boolean unread;
    private TalnolorDateTime date;
    private ItemAction clickListener;
    private Context context;

    public Message(Context context) {
        this.context = context;
    }

    public String getHeaderText() {
        // When headerText is null the date is formatted on every call, so a date must be set
        // before the header is read.
        return headerText == null ? TextFormatter.formatDateStyled(context, date, true, TimeFormatStyle.NORMAL)
                + ", " + TextFormatter.formatTimeShort(context, date) : headerText;
    }

    public Message setHeaderText(String headerText_) {
        headerText = headerText_;
        return this;
    }

    public TalnolorDateTime getDate() {
        return date;
    }

    Message setDate(TalnolorDateTime date) {
        this.date = date;

        return this;
    }

    public int getImageResource() {
        return imageResource;
    }

    Message setImageResource(int imageResource) {
        this.imageResource = imageResource;

        return this;
    }

    public Message setImageDrawable(Drawable drw) {
        imageDrawable = drw;
        return this;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public Spanned getMainText() {
        // The HTML is parsed again on each call, so markup in the text passed to setMainText is
        // shown formatted.
        return Html.fromHtml(mainText);
    }

    Message setMainText(String mainText) {
        this.mainText = mainText;

        return this;
    }

    public boolean isUnread() {
        return unread;
    }

    Message setUnread(boolean unread) {
        this.unread = unread;
        // Only setUnread raises a binding change notification. Values changed through the other
        // setters after binding are not pushed to the view.
        notifyPropertyChanged(96);
        return this;
    }

    public void onClick() {
        // Without a listener, a click does nothing.
        if (clickListener != null) {
            clickListener.execute();
        }
    }

    public String getUnreadIconDescription() {
        // The description is null for read rows, so only unread rows announce the new-message
        // text.
        return unread ? context.getString(R.string.haf_descr_push_new_message) : null;
    }

    public void setOnClickListener(ItemAction clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int compareTo(@NonNull Message message) {
        if (isUnread() && !message.isUnread()) {
            // Unread messages always on top
            return -1;
        } else if (!isUnread() && message.isUnread()) {
            // Read messages always on bottom
            return 1;
        } else {
            // Both read or both unread: Newest is on top
            return message.getDate().getMinutes() - getDate().getMinutes();
        }
    }
}
