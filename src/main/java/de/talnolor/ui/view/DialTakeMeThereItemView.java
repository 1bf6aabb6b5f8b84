/*
 * Shows one TakeMeThereItem on a dial as an icon and a name, and serves as a drag-and-drop target.
 * setItem fills the label, the icon and the accessibility description from the item, with
 * placeholders for missing parts. The drag callbacks map to DialHighlighting values that
 * setHighlighting draws as icon backgrounds. An item whose name is null gets the add-item
 * description and no edit ring.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.planner.request.waehlscheibe.DialHighlighting;
import de.talnolor.ui.draganddrop.DragAndDropTarget;
import de.talnolor.utils.TakeMeThereIcons;

public class DialTakeMeThereItemView extends LinearLayout implements DragAndDropTarget {
    @Nullable
    private TakeMeThereItem item;
    private TextView nameView;
    private ImageView iconView;
    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() already
     * holds the context that was passed in.
     */
    private TakeMeThereIcons iconProvider = new TakeMeThereIcons(getContext());

    private DialHighlighting highlighting = DialHighlighting.HIGHLIGHTING_OFF;

    @MainThread
    public DialTakeMeThereItemView(Context context) {
        super(context);
        init();
    }

    @MainThread
    public DialTakeMeThereItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @MainThread
    public DialTakeMeThereItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_takemethere_dial_item, this, true);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        nameView = (TextView) findViewById(R.id.text_takemethere_name);
        iconView = (ImageView) findViewById(R.id.dial_image_takemethere_icon);
        // The icon is tagged with the drag-and-drop snap key; the value is an empty string.
        iconView.setTag(R.id.tag_drag_and_drop_snap_to_view, "");
    }

    public void setItem(@Nullable TakeMeThereItem item) {
        this.item = item;
        if (item != null) {
            if (nameView != null) {
                // A null name shows as an empty label.
                nameView.setText(item.getName() != null ? item.getName() : "");
            }
            if (iconView != null) {
                Drawable itemIcon = iconProvider.getItemIcon(item);
                // When the provider has no icon for the item, the add icon is shown instead.
                if (itemIcon == null) {
                    itemIcon = ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_takemethere_add);
                }
                iconView.setImageDrawable(itemIcon);
            }
        } else {
            if (nameView != null) {
                nameView.setText("");
            }
            if (iconView != null) {
                // A null item clears both the label and the icon, leaving a blank slot.
                iconView.setImageDrawable(null);
            }
        }
        // The description is rebuilt on every call, including a null item, which clears it.
        updateContentDescription(item);
    }

    private void updateContentDescription(@Nullable TakeMeThereItem item) {
        String description = null;
        if (item != null) {
            // A null item leaves the description null, and a nameless item reads as the add-item
            // prompt. A named item reads as its name plus its location, or plus the empty-text
            // string when the location is null. For example, "Home" with no location gives "Home "
            // followed by that string.
            if (item.getName() == null) {
                description = getContext().getString(R.string.haf_descr_takemethere_add_item);
            } else {
                description = item.getName();
                if (item.getLocation() != null) {
                    // The concatenation uses the location's string form.
                    description += " " + item.getLocation();
                } else {
                    description += " " + getContext().getString(R.string.haf_descr_takemethere_empty_text);
                }
            }
        }
        setContentDescription(description);
    }

    @Nullable
    public TakeMeThereItem getItem() {
        return item;
    }

    @Override
    public void onDragStart() {
        setHighlighting(DialHighlighting.HIGHLIGHTING_START);
    }

    @Override
    public void onDragEnter() {
        setHighlighting(DialHighlighting.HIGHLIGHTING_TARGET);
    }

    @Override
    public void onDragExit() {
        setHighlighting(DialHighlighting.HIGHLIGHTING_OFF);
    }

    /**
     * Every drop is accepted, and the highlight is cleared at the same time.
     */
    @Override
    public boolean canDrop() {
        setHighlighting(DialHighlighting.HIGHLIGHTING_OFF);
        return true;
    }

    @Override
    public void onDragRejected() {
        setHighlighting(DialHighlighting.HIGHLIGHTING_OFF);
    }

    public void setHighlighting(DialHighlighting highlighting) {
        ImageView iconView = (ImageView) findViewById(R.id.dial_image_takemethere_icon);
        switch (highlighting) {
            case HIGHLIGHTING_OFF:
                iconView.setBackgroundResource(0);
                break;
            case HIGHLIGHTING_START:
                iconView.setBackgroundResource(R.drawable.haf_circle_highlight_start);
                break;
            case HIGHLIGHTING_TARGET:
                iconView.setBackgroundResource(R.drawable.haf_circle_highlight_target);
                break;
            case HIGHLIGHTING_EDIT:
                // In edit mode a nameless item gets no ring, while a null item or a named one gets
                // the edit ring.
                if (item != null && item.getName() == null) {
                    iconView.setBackgroundResource(0);
                } else {
                    iconView.setBackgroundResource(R.drawable.haf_circle_highlight_edit);
                }
                break;
            default:
                break;
        }
        this.highlighting = highlighting;
    }
}
