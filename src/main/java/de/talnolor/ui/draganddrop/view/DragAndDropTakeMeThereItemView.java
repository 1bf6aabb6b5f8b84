/*
 * Shows a take-me-there destination as a draggable list row. The constructors inflate the shared
 * row layout and find the title and icon views. bindTarget stores the item, sets the title to its
 * name and sets the icon from TakeMeThereIcons.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.utils.TakeMeThereIcons;
import de.talnolor.utils.ViewUtils;

/**
 * View for items in the drag and drop list view
 */
public class DragAndDropTakeMeThereItemView extends DragAndDropListItemView {
    /**
     * Null until bindTarget runs; it is protected so subclasses can read the bound item.
     */
    protected TakeMeThereItem target;

    private TextView titleView;
    private ImageView iconView;

    public DragAndDropTakeMeThereItemView(Context context) {
        super(context);
        initViews();
    }

    public DragAndDropTakeMeThereItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DragAndDropTakeMeThereItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflateLayout(R.layout.haf_view_drag_and_drop_list_item);
        titleView = findViewById(R.id.text_history_item_title);
        iconView = findViewById(R.id.image_history_item);
    }

    public void bindTarget(TakeMeThereItem takeMeThereItem) {
        this.target = takeMeThereItem;
        ViewUtils.setText(titleView, target.getName());

        // A new icon helper is built on each bind, using this view's context.
        TakeMeThereIcons icons = new TakeMeThereIcons(getContext());
        iconView.setImageDrawable(icons.getItemIcon(target));
    }
}
