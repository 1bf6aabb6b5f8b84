/*
 * Concrete tab inflated from its own item layout, with resource-defined top paddings and a title
 * that scales to 1 when selected and to a resource-defined factor when deselected. Its initLayout
 * runs from the base constructor and assigns every view and value the base class reads.
 */
package de.talnolor.ui.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;

class FixedBottomNavigationTab extends BottomNavigationTab {

    private float animationScale;

    public FixedBottomNavigationTab(Context context) {
        super(context);
    }

    public FixedBottomNavigationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedBottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLayout() {
        // These integer resources are used as raw pixel values when the padding animators call
        // setPadding.
        activePaddingTop = getResources().getInteger(R.integer.haf_bottom_navigation_item_paddingTopActive);
        inactivePaddingTop = getResources().getInteger(R.integer.haf_bottom_navigation_item_paddingTopInActive);

        final View parent = LayoutInflater.from(getContext())
                .inflate(R.layout.haf_fixed_bottom_navigation_item, this, true);

        container = parent.findViewById(R.id.fixed_bottom_navigation_item_container);
        titleView = (TextView) parent.findViewById(R.id.fixed_bottom_navigation_item_title);
        iconView = (ImageView) parent.findViewById(R.id.fixed_bottom_navigation_item_icon);
        TypedValue outValue = new TypedValue();
        // Passing true resolves references, and getFloat reads the dimen entry as a plain float
        // rather than a scaled dimension.
        getResources().getValue(R.dimen.haf_bottom_navigation_item_animationScale, outValue, true);

        animationScale = outValue.getFloat();
        // The base call only sets layout params, so it can run last.
        super.initLayout();
    }

    @Override
    public void select(boolean animate, int animationDuration) {
        // Without animation the title keeps its current scale; only the selected states change.
        if (animate) {
            titleView.animate()
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(animationDuration)
                    .start();
        }
        super.select(animate, animationDuration);
    }

    @Override
    public void deselect(boolean animate, int animationDuration) {
        if (animate) {
            titleView.animate()
                    .scaleX(animationScale)
                    .scaleY(animationScale)
                    .setDuration(animationDuration)
                    .start();
        }
        super.deselect(animate, animationDuration);
    }
}
