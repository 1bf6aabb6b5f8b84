/*
 * Shows a single row for the current-position entry in the drag-and-drop list, using the shared
 * list-item layout. Each constructor inflates that layout and looks up the icon and title views.
 * Callers then set the icon with setCurrentPositionIcon and the text with setLocation.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;

/**
 * View for items in the drag and drop list view
 */
public class DragAndDropCurrentPositionItemView extends DragAndDropListItemView {

    private ImageView iconView;
    private TextView titleView;

    public DragAndDropCurrentPositionItemView(Context context) {
        super(context);
        initViews();
    }

    public DragAndDropCurrentPositionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DragAndDropCurrentPositionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflateLayout(R.layout.haf_view_drag_and_drop_list_item);
        iconView = findViewById(R.id.image_history_item);
        titleView = findViewById(R.id.text_history_item_title);
    }

    /**
     * Does nothing when the inflated layout has no icon view.
     */
    public void setCurrentPositionIcon() {
        if (iconView != null) {
            iconView.setImageResource(R.drawable.haf_request_currpos);
        }
    }


    /**
     * A null location leaves the previous title text unchanged.
     */
    public void setLocation(Location2 location2) {
        if (location2 != null) {
            titleView.setText(location2.getName());
        }
    }


}
