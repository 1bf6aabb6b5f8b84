/*
 * Renders one tappable slot that shows an item's name, location and icon and acts as a
 * drag-and-drop target. Views come from create, which picks the layout with or without a drag
 * handle and then binds the item. Taps and long presses go through internal handlers: a slot
 * without a location always goes to the edit listener, while a tap on a filled slot goes to the
 * externally set click listener. Drag callbacks toggle a custom hovered drawable state.
 */
package de.talnolor.ui.takemethere.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.ui.draganddrop.DragAndDropTarget;
import de.talnolor.utils.TakeMeThereIcons;
import de.talnolor.utils.ViewUtils;

public class TakeMeThereItemView extends LinearLayout implements DragAndDropTarget {

    /**
     * Extra drawable state that is added while a drag hovers, so state-list drawables can
     * highlight the slot.
     */
    private static final int[] STATE_DRAG_HOVERED = {R.attr.state_drag_hovered};

    private TakeMeThereItem item;

    private View.OnClickListener clickListener;
    private EditItemClickListener editListener;

    private boolean dragHovered = false;

    public TakeMeThereItemView(Context context) {
        super(context);
        init();
    }

    public TakeMeThereItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TakeMeThereItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates without attaching to root, so the caller decides where the view goes; root only
     * supplies the layout parameters.
     */
    public static TakeMeThereItemView create(Context context, TakeMeThereItem item, ViewGroup root, int textColor, boolean showDragHandle) {
        int layoutResId = showDragHandle ? R.layout.haf_takemethere_item_draganddrop : R.layout.haf_takemethere_item;
        TakeMeThereItemView itemView = (TakeMeThereItemView) LayoutInflater.from(context)
                .inflate(layoutResId, root, false);
        itemView.bind(item, textColor);
        return itemView;
    }

    private void init() {
        setClickable(true);
        // The internal handler is set through super because setOnClickListener is overridden to
        // only store the external listener.
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                notifyEditClick();
                return true;
            }
        });
        // No item is bound yet at this point, so this sets the add-item description until bind
        // runs.
        setContentDescription(buildContentDescription());
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    private void bind(TakeMeThereItem item, int textColor) {
        this.item = item;
        TextView nameTextView = findViewById(R.id.text_takemethere_name);
        // The name is shown only when app config enables it; otherwise the text stays as inflated.
        if (nameTextView != null && AppConfig2.getInstance().getBoolean("TAKEMETHERE_ITEM_NAME_VISIBLE", false)) {
            ViewUtils.setText(nameTextView, item.getName() != null ? item.getName() : getContext().getString(R.string.haf_takemethere_empty_text));
            nameTextView.setTextColor(textColor);
        }

        ViewUtils.setText((TextView) findViewById(R.id.text_takemethere_location),
                (item.getLocation() != null ? item.getLocation().getName() : null));

        ImageView iconView = findViewById(R.id.image_takemethere_icon);
        if (iconView != null) {
            Drawable icon = new TakeMeThereIcons(getContext()).getItemIcon(item);
            iconView.setImageDrawable(
                    icon != null ? icon : ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_takemethere_add)
            );
        }

        setContentDescription(buildContentDescription());
    }

    public TakeMeThereItem getItem() {
        return item;
    }

    /**
     * An item without a location counts as unset, so a tap opens editing instead of selecting it.
     */
    final void handleClick() {
        if (item == null) {
            return;
        }
        if (item.isLocationEmpty()) {
            notifyEditClick();
        } else if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    final void notifyEditClick() {
        if (item == null) {
            return;
        }
        if (editListener != null) {
            editListener.onEditClick(item);
        }
    }

    private CharSequence buildContentDescription() {
        String desc;
        // A named item with a location gets the name, a space and the location's string form; an
        // unnamed or missing item gets the add-item text.
        if (item == null || item.getName() == null) {
            desc = getContext().getString(R.string.haf_descr_takemethere_add_item);
        } else {
            desc = item.getName();
            if (item.getLocation() != null) {
                desc = desc + " " + item.getLocation();
            } else {
                desc = desc + " " + getContext().getString(R.string.haf_descr_takemethere_empty_text);
            }
        }

        return desc;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState;
        if (dragHovered) {
            // One extra slot is reserved so the hovered state fits into the merged array.
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_DRAG_HOVERED);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

    @Override
    public void onDragStart() {
        setDragHovered(true);
    }

    @Override
    public void onDragEnter() {
        setDragHovered(true);
    }

    @Override
    public void onDragExit() {
        setDragHovered(false);
    }

    @Override
    public boolean canDrop() {
        setDragHovered(false);
        if (item.isLocationEmpty()) {
            notifyEditClick();
            return false;
        }
        return true;
    }

    @Override
    public void onDragRejected() {
        setDragHovered(false);
    }

    /**
     * Refreshing makes onCreateDrawableState run again, so the background follows the flag.
     */
    public void setDragHovered(boolean hovered) {
        dragHovered = hovered;
        refreshDrawableState();
    }

    public void setEditItemClickListener(EditItemClickListener editItemClickListener) {
        editListener = editItemClickListener;
    }
}
