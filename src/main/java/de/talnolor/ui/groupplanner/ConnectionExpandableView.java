/*
 * Header view for one collapsible group of connections. It inflates its own layout into itself
 * when constructed, then looks up the right-hand icon button and the container. Every setter does
 * nothing if its view is missing. Expanding or collapsing swaps the button icon through an
 * ExpandIconUpdater, which is handed to ContextUtils.runOnMainThread.
 */
package de.talnolor.ui.groupplanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.ExpandableView;
import de.talnolor.utils.ContextUtils;

public class ConnectionExpandableView extends ExpandableView {

    private boolean expanded = false;
    private View containerView;
    /**
     * Package-visible so that ExpandIconUpdater can change its image; it is null if the layout has
     * no such button.
     */
    ImageButton rightCommandButton;

    public ConnectionExpandableView(Context context) {
        this(context, null);
    }

    public ConnectionExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ConnectionExpandableView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        initViews();
    }

    /**
     * Both attribute constructors call this, and the one-argument constructor reaches it through
     * the two-argument one. Inflating with attachToRoot true makes the layout's views children of
     * this view, so the findViewById calls below can find them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_expandable_connection, this, true);
        rightCommandButton = findViewById(R.id.button_right_action);
        if (rightCommandButton != null) {
            rightCommandButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.haf_primary));
        }
        containerView = findViewById(R.id.expandable_connection_container);
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.expandable_connection_container_title)).setText(title);
    }

    @Deprecated
    public void setRightCommandButtonIcon(int resource) {
        if (rightCommandButton != null) {
            // -1 hides the button (GONE). Any other value is used as a drawable resource and makes
            // the button visible again.
            if (resource == -1) {
                rightCommandButton.setVisibility(View.GONE);
            } else {
                rightCommandButton.setImageResource(resource);
                rightCommandButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRightCommandButtonDescription(String description) {
        if (rightCommandButton != null) {
            rightCommandButton.setContentDescription(description);
        }
    }

    public void setRightCommandButtonClickable(boolean clickable) {
        if (rightCommandButton != null) {
            rightCommandButton.setClickable(clickable);
        }
    }

    public void setRightCommandButtonBackground(Drawable background) {
        if (rightCommandButton != null) {
            ViewCompat.setBackground(rightCommandButton, background);
        }
    }

    /**
     * The listener goes on the container, so a tap anywhere in the container fires it, not just a
     * tap on the button.
     */
    public void setRightCommandButtonListener(OnClickListener listener) {
        if (containerView != null) {
            containerView.setOnClickListener(listener);
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        // The flag is stored at once. The icon changes later, when the posted updater runs: the
        // collapse icon for true, the expand icon for false.
        this.expanded = expanded;
        ContextUtils.runOnMainThread(new ExpandIconUpdater(this, expanded));
    }

}
