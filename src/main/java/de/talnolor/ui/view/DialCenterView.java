/*
 * Shows the center slot of a dial as an icon and a name label, and acts as a drag-and-drop target.
 * The DragAndDropTarget callbacks map to DialHighlighting values. setHighlighting turns each value
 * into a background drawable on the icon.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.planner.request.waehlscheibe.DialHighlighting;
import de.talnolor.ui.draganddrop.DragAndDropTarget;

public class DialCenterView extends LinearLayout implements DragAndDropTarget {
    private DialHighlighting highlighting = DialHighlighting.HIGHLIGHTING_OFF;

    @MainThread
    public DialCenterView(Context context) {
        super(context);
        init();
    }

    @MainThread
    public DialCenterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @MainThread
    public DialCenterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_dial_center_view, this, true);
        // The snap tag is set on the icon rather than on the whole view; its value is an empty
        // string.
        findViewById(R.id.dial_image_center_view_icon).setTag(
                R.id.tag_drag_and_drop_snap_to_view, "");

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * The label is looked up on each call; if the layout lacks it, the call does nothing.
     */
    public void setTitle(String name) {
        TextView textView = (TextView) findViewById(R.id.dial_text_center_view_name);
        if (textView != null) {
            // A null name shows the placeholder string resource instead of a blank label.
            if (name == null) {
                name = getContext().getString(R.string.haf_takemethere_empty_text);
            }
            textView.setText(name);
        }
    }

    public void setImage(@DrawableRes int location) {
        ImageView imageView = (ImageView) findViewById(R.id.dial_image_center_view_icon);
        if (imageView != null) {
            imageView.setImageResource(location);
        }
    }

    public void setImage(Drawable drawable) {
        ImageView imageView = (ImageView) findViewById(R.id.dial_image_center_view_icon);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Over a drag, start shows the start ring and entering switches to the target ring. Exit, the
     * drop check and rejection each clear it.
     */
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

    @Override
    public boolean canDrop() {
        // Every drop is accepted, and the highlight is cleared at the same time.
        setHighlighting(DialHighlighting.HIGHLIGHTING_OFF);
        return true;
    }

    @Override
    public void onDragRejected() {
        setHighlighting(DialHighlighting.HIGHLIGHTING_OFF);
    }

    public void setHighlighting(DialHighlighting highlighting) {
        ImageView iconView = (ImageView) findViewById(R.id.dial_image_center_view_icon);
        switch (highlighting) {
            case HIGHLIGHTING_OFF:
                // Resource id 0 removes the background, leaving the icon without a ring.
                iconView.setBackgroundResource(0);
                break;
            case HIGHLIGHTING_START:
                iconView.setBackgroundResource(R.drawable.haf_circle_highlight_start);
                break;
            case HIGHLIGHTING_TARGET:
                iconView.setBackgroundResource(R.drawable.haf_circle_highlight_target);
                break;
            // The drag callbacks here never request EDIT; it arrives only through outside calls to
            // setHighlighting.
            case HIGHLIGHTING_EDIT:
                iconView.setBackgroundResource(R.drawable.haf_circle_highlight_edit);
                break;
            default:
                break;
        }
        this.highlighting = highlighting;
    }
}
