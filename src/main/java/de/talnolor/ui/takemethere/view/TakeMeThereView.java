/*
 * Horizontal row that holds the item views and owns the state they share: the text color and
 * drag-handle flag from XML attributes, and the listeners and tracking type set through
 * setListener. Items are rebuilt by posting an ItemsRebuilder. The forwarder and click listener
 * read this view's fields when an event fires, so setListener can be called before or after
 * refreshItems.
 */
package de.talnolor.ui.takemethere.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;

public class TakeMeThereView extends LinearLayout {
    boolean dragAndDrop;
    int textColor;
    String trackingType;
    ItemSelectionListener listener;
    EditItemClickListener editListener;
    @Nullable
    EditItemClickListener externalEditListener;
    View.OnClickListener itemClickListener;

    public TakeMeThereView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public TakeMeThereView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public TakeMeThereView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);

        editListener = new EditClickForwarder(this);
        itemClickListener = new ItemClickListener(this);

        // Reads the first and second attributes of the styleable by index; attrs is null from the
        // one-argument constructor, which leaves the defaults.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TakeMeThereView,
                0, 0);

        try {
            textColor = a.getColor(0,
                    ContextCompat.getColor(getContext(), R.color.haf_text_normal));
            dragAndDrop = a.getBoolean(1, false);
        } finally {
            // The TypedArray is recycled even if reading throws.
            a.recycle();
        }
    }

    public void setListener(@Nullable ItemSelectionListener listener, @Nullable EditItemClickListener editListener, @NonNull String trackingType) {
        this.listener = listener;
        this.externalEditListener = editListener;
        this.trackingType = trackingType;
    }

    public void refreshItems() {
        post(new ItemsRebuilder(this));
    }
}
