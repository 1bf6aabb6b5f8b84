/*
 * A clickable row for one event, showing its display name, a line with the short start time and
 * the location name, and an image. The image is loaded from a URL held in the event's code when
 * there is one; otherwise the event's icon from EventConfigManager is used. An optional styleable
 * flag makes both text lines single-line. Views built in code receive no attributes and keep the
 * layout's default.
 */
package de.talnolor.ui.events;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.JourneyInfo;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.utils.TextFormatter;

public class EventView extends RelativeLayout {

    private JourneyInfo event;

    private OnlineImageView imageView;
    private TextView nameView;
    private TextView locationView;

    public EventView(Context context) {
        super(context);
        init(null);
    }

    public EventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflated with attach set to true, so the layout's views become children of this row and
        // findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_event, this, true);

        nameView = findViewById(R.id.name);
        locationView = findViewById(R.id.location_name);
        imageView = findViewById(R.id.online_image);

        applyAttributes(attrs);
        setClickable(true);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Views created in code pass null and skip the styled attributes.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.EventView, 0, 0);
        try {
            // The first styleable attribute turns single-line ellipsizing on for both text lines;
            // it defaults to off.
            setEllipsizeLines(typedArray.getBoolean(0, false));
        } finally {
            typedArray.recycle();
        }
    }

    public JourneyInfo getEvent() {
        return event;
    }

    /**
     * Needs a non-null event that has a location, since both are dereferenced; the stored event is
     * what EventDetailsScreen.show reads after a tap.
     */
    public void setEvent(JourneyInfo event) {
        this.event = event;
        nameView.setText(event.getDisplayName());
        locationView.setText(getResources().getString(R.string.haf_event_text_location, TextFormatter.formatTimeShort(getContext(), event.getTime()), event.getLocation().getName()));

        // A non-null code is used as the image URL, loaded with bitmap resizing on; otherwise the
        // local icon is shown.
        if (event.getCode() != null) {
            imageView.setResizeBitmap(true);
            imageView.setImageUrl(event.getCode());
        } else {
            imageView.setImageDrawable(new EventConfigManager(getContext()).getItemIcon(event));
        }
    }

    public void setEllipsizeLines(boolean ellipsize) {
        nameView.setSingleLine(ellipsize);
        locationView.setSingleLine(ellipsize);
    }
}
